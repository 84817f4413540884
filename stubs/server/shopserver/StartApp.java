/*
 * The start: brings up the shop server stand-in and launches the app's launcher activity
 * (SplashActivity) under Robolectric, then follows each screen the app opens, printing what it
 * shows. Robolectric only records a started service: the start creates it, as the system would, so
 * the app's licence check runs as on a phone. Run with the README's start command.
 */
package shopserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.sytelor.app.soorin.activity.SplashActivity;
import com.sytelor.app.soorin.utils.General;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.gorganantivirus.sr.android.R;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShopServer.shared(app.getString(R.string.HOST_ADDRESS));
        String checker = app.getString(R.string.LICENSE_CHECKER);
        General.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().equals(checker)) {
                System.out.println("--- licence request to " + checker);
            }
        });
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(screen);
        // Splash -> home, then the first home item, then the first item of that list, unless the
        // licence check has opened another screen (FinishAllApp) first.
        for (int step = 0; step < 3 && screen != null; step++) {
            Intent next = waitForNext();
            if (next == null) {
                break;
            }
            screen = open(next);
            show(screen);
            if (screen.isFinishing()) {
                System.out.println("--- " + screen.getClass().getSimpleName() + " closes the app");
                break;
            }
            RecyclerView list = firstList(screen.getWindow().getDecorView());
            if (list != null && list.getChildCount() > 0 && step < 2 && shadowOf(app).peekNextStartedActivity() == null) {
                list.getChildAt(0).performClick();
            }
        }
    }

    /** Creates each service that the app has started, as the system would. */
    private static void createStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            System.out.println("--- " + type.getSimpleName() + " starts");
            // Only onCreate runs on the built service, since create() delivers no start command.
            // Android follows onCreate with onStartCommand, which receives this intent, so work a
            // service does in onStartCommand never runs here. Android also creates a running
            // service only once and then sends each later start to that same instance, while this
            // loop builds a new instance for every start it finds.
            Robolectric.buildService(type, intent).create();
        }
    }

    private static Intent waitForNext() throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            createStartedServices();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            createStartedServices();
            Thread.sleep(10);
        }
        return activity;
    }

    private static void show(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + " ");
            }
        }
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
