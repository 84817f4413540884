package com.sytelor.app.soorin;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import com.sytelor.app.soorin.activity.VerifySms;
import com.sytelor.app.soorin.activity.WalletActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import java.time.Duration;

public class AccountScratchTest extends AppTestBase {
    @Test
    public void timing() {
        Intent intent = new Intent(app, VerifySms.class).putExtra("number", "09121111111").putExtra("exist", "true");
        VerifySms v = Robolectric.buildActivity(VerifySms.class, intent).setup().get();
        long t = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("SCRATCH verify 5s: " + (System.currentTimeMillis() - t) + " text=" + ((android.widget.TextView) v.findViewById(ir.gorganantivirus.sr.android.R.id.send_again_tv)).getText());
        t = System.currentTimeMillis();
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("SCRATCH verify 5x1s: " + (System.currentTimeMillis() - t)+ " text=" + ((android.widget.TextView) v.findViewById(ir.gorganantivirus.sr.android.R.id.send_again_tv)).getText());
        System.out.println("SCRATCH queue: " + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        t = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).runToNextTask();
        System.out.println("SCRATCH next: " + (System.currentTimeMillis() - t) + " " + android.os.SystemClock.uptimeMillis() + " " + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
