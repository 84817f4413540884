/*
 * Robolectric tests of the app's utility classes: the General application and the font it
 * installs, the licence check that ServerService sends and its retries, AudioRowPlayer's controls,
 * the ExoPlayer from StreamPlayerFactory, HtmlImageGetter, TextJustifier and TextViewPlus. The
 * tests share the app object and the HOST_ADDRESS string, and hostPort builds the URLs they fetch.
 * fontOf reads which asset a Typeface was made from, which is how the font tests check their
 * result. Asynchronous work is awaited either by idling the main looper or by asserting that
 * waitUntil returns true.
 */
package com.sytelor.app.soorin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.sytelor.app.soorin.activity.FinishAllApp;
import com.sytelor.app.soorin.services.ServerService;
import com.sytelor.app.soorin.utils.AppSettings;
import com.sytelor.app.soorin.utils.AudioRowPlayer;
import com.sytelor.app.soorin.utils.General;
import com.sytelor.app.soorin.utils.HtmlImageGetter;
import com.sytelor.app.soorin.utils.StreamPlayerFactory;
import com.sytelor.app.soorin.utils.TextJustifier;
import com.sytelor.app.soorin.utils.TextViewPlus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ir.gorganantivirus.sr.android.R;

public class UtilsTest extends AppTestBase {
    /** host:port of HOST_ADDRESS, where the stand-in also serves images. */
    String hostPort() {
        // HOST_ADDRESS must contain a '/'. Without one, indexOf returns -1 and substring throws.
        String host = app.getString(R.string.HOST_ADDRESS);
        // Keeps everything before the first slash, so "host:8080/api/" gives "host:8080".
        return host.substring(0, host.indexOf('/'));
    }

    /**
     * Robolectric's shadow keeps the asset path a typeface was created from as its family name,
     * for example "fonts/ir_yekan.ttf".
     */
    static String fontOf(Typeface typeface) {
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }

    @Test
    public void applicationStartSetsUpHostAndFont() {
        General general = General.getInstance();
        // The singleton is the Application object itself, not a separate helper.
        assertSame(app, general);
        assertEquals("http://" + app.getString(R.string.HOST_ADDRESS), general.getHostUrl());
        // LANG is "fa": the configured font (default ir_yekan), a missing one falls back to ir_yekan
        assertEquals("fonts/ir_yekan.ttf", fontOf(Typeface.SERIF));
        // The font setting is read only in onCreate, so onCreate is called again to apply it; the
        // result shows up as the SERIF typeface being replaced.
        AppSettings.getInstance(app).setFont("quicksand");
        general.onCreate();
        assertEquals("fonts/quicksand.ttf", fontOf(Typeface.SERIF));
        AppSettings.getInstance(app).setFont("no_such_font");
        general.onCreate();
        assertEquals("fonts/ir_yekan.ttf", fontOf(Typeface.SERIF));
    }

    @Test
    public void licenceRefusedClosesAppAndNetworkErrorsRetryUntilThirdTry() throws Exception {
        List<Request<?>> sent = new ArrayList<>();
        // Listening for REQUEST_QUEUED records every request the app adds to the queue, so each
        // retry appears as a new entry in sent.
        General.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sent.add(request);
            }
        });
        // Creating the service sends the licence check straight away, and nothing else.
        Robolectric.buildService(ServerService.class).create();
        assertEquals(1, sent.size());
        assertEquals(app.getString(R.string.LICENSE_CHECKER), sent.get(0).getUrl());
        String form = new String(sent.get(0).getBody(), StandardCharsets.UTF_8);
        // The body is form-encoded, so the domain appears URL-encoded, as in "host%3A8080".
        assertTrue(form, form.contains("domain=" + URLEncoder.encode(hostPort(), "UTF-8")) && form.contains("theme=soorin") && form.contains("app=yes"));

        // The refusal arrives asynchronously, so the test waits for the activity start instead of
        // checking at once.
        assertTrue(waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FinishAllApp.class.getName(), started.getComponent().getClassName());
        // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // FinishAllApp finishes itself as soon as it is created.
        assertTrue(Robolectric.buildActivity(FinishAllApp.class, started).create().get().isFinishing());

        // A network error on tries 1 and 2 sends the next try; after the third, nothing more is sent.
        for (int i = 0; i < 3; i++) {
            // sent.get(i) only works if deliverError on try i queues try i+1 synchronously.
            // Otherwise index 1 would not exist yet and get would throw.
            sent.get(i).deliverError(new NoConnectionError());
        }
        // The third error queues nothing, so the count stays at three.
        assertEquals(3, sent.size());
        // This checks that every try was also sent by the queue and answered, not merely created.
        assertTrue(waitUntil(() -> sent.stream().allMatch(Request::hasHadResponseDelivered)));
    }

    @Test
    public void audioRowPlaysPausesStopsSeeksAndShowsBuffering() {
        String url = "http://" + hostPort() + "/audio.mp3";
        // The media info gives the URL a duration of 10000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // A real player answers getDuration() before setDataSource with 0; Robolectric's needs media info.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.doSetDataSource(DataSource.toDataSource(url));
            shadow.setState(ShadowMediaPlayer.State.IDLE);
        });
        // A null title hides the title view completely.
        View untitled = new AudioRowPlayer(app, url, null).createView();
        assertEquals(View.GONE, untitled.findViewById(R.id.sound_title).getVisibility());

        AudioRowPlayer row = new AudioRowPlayer(app, url, "قسمت اول");
        View view = row.createView();
        assertEquals("قسمت اول", ((TextView) view.findViewById(R.id.sound_title)).getText().toString());
        view.findViewById(R.id.play_iv).performClick();
        // Idling lets the posted prepare and start run before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.mediaPlayer.isPlaying());
        // The seek bar follows the player's position as time advances; after 1200 ms the progress
        // is at least 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        SeekBar seekBar = view.findViewById(R.id.seek_bar);
        // The maximum is the track's duration of 10000 ms.
        assertEquals(10000, seekBar.getMax());
        assertTrue(seekBar.getProgress() >= 1000);

        view.findViewById(R.id.pause_iv).performClick();
        assertFalse(row.mediaPlayer.isPlaying());
        // fromUser is true, so the change is passed on to the player as a seek to 4000 ms.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 4000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4000, row.mediaPlayer.getCurrentPosition());
        // Stop rewinds both the player and the seek bar to 0.
        view.findViewById(R.id.stop_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, seekBar.getProgress());
        assertEquals(0, row.mediaPlayer.getCurrentPosition());

        ProgressBar buffering = view.findViewById(R.id.is_buffering_progressbar);
        shadowOf(row.mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, buffering.getVisibility());
        shadowOf(row.mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        // The end of buffering hides the spinner as INVISIBLE rather than GONE, so the row keeps
        // its layout.
        assertEquals(View.INVISIBLE, buffering.getVisibility());
        // The player is exposed as a field and is not released by the row here, so the test
        // releases it.
        row.mediaPlayer.release();
    }

    @Test
    public void streamPlayerIsPreparedForTheUrlAndNotPlaying() {
        String url = "http://" + hostPort() + "/audio.mp3";
        ExoPlayer player = new StreamPlayerFactory().createPlayer(app, url);
        // The player has been prepared, so it has left STATE_IDLE, but playWhenReady is false, so
        // it does not start on its own.
        assertFalse(player.getPlayWhenReady());
        assertTrue(player.getPlaybackState() != Player.STATE_IDLE);
        assertEquals(url, player.getCurrentMediaItem().playbackProperties.uri.toString());
        player.release();
    }

    @Test
    public void htmlImageShowsPlaceholderThenImageScaledToTextWidth() {
        TextView textView = new TextView(app);
        // HtmlImageGetter sizes images from the view's width, so the view is laid out 600 px wide
        // first.
        textView.layout(0, 0, 600, 100);
        Drawable drawable = new HtmlImageGetter(textView, app).getDrawable("http://" + hostPort() + "/img/a.png");
        Drawable empty = app.getResources().getDrawable(R.drawable.ic_empty);
        // getDrawable returns at once with level 0 and the ic_empty placeholder's size.
        assertEquals(0, drawable.getLevel());
        assertEquals(empty.getIntrinsicWidth(), drawable.getBounds().width());

        // The level changes to 1 once the downloaded image replaces the placeholder.
        assertTrue(waitUntil(() -> drawable.getLevel() == 1));
        // The image is scaled to the text width minus 20 dp, keeping its 30:40 height-to-width
        // ratio. At density 1 this gives width 600 - 20 = 580 and height 580 * 30 / 40 = 435,
        // using integer division.
        int width = 600 - (int) General.dpToPx(app, 20);
        assertEquals(width, drawable.getBounds().width());
        assertEquals(width * 30 / 40, drawable.getBounds().height());
    }

    @Test
    public void justifiedTextFillsEachLineAndFollowsLang() {
        TextView textView = new TextView(app);
        textView.setText("یک دو سه چهار پنج شش هفت هشت نه ده یازده دوازده");
        // The view is exactly as wide as the first six words, so the twelve words break into lines
        // of 6, 4 and 2.
        int width = (int) textView.getPaint().measureText("یک دو سه چهار پنج شش");
        textView.layout(0, 0, width, 100);
        TextJustifier.justifyText(app, textView);

        // Each line but the last is padded with spaces up to the view's width.
        String[] lines = textView.getText().toString().split("\n");
        assertEquals(3, lines.length);
        float space = textView.getPaint().measureText(" ");
        for (int i = 0; i < 2; i++) {
            assertTrue(lines[i], lines[i].contains("  "));
            // After padding, a line may fall short of the view's width by less than two spaces.
            assertTrue(lines[i], textView.getPaint().measureText(lines[i]) > width - 2 * space);
        }
        // The last line is left exactly as written, without padding.
        assertEquals("یازده دوازده", lines[2]);
        // LANG is "fa", so the text is aligned to the right.
        assertEquals(Gravity.RIGHT, textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // A word wider than the view stands on a line of its own.
        String link = "https://example.com/" + "x".repeat(60);
        textView.setText("یک " + link + " دو");
        TextJustifier.justifyText(app, textView);
        // The long link is neither split nor padded; it only forces breaks before and after it.
        assertEquals("یک\n" + link + "\nدو", textView.getText().toString());

        // Leading and doubled spaces neither drop nor repeat a letter.
        String words = "یک  دو سه چهار پنج شش هفت  هشت نه ده یازده دوازده";
        textView.setText("  " + words);
        TextJustifier.justifyText(app, textView);
        // Whitespace is collapsed before comparing, so only the words and their order are checked.
        assertEquals(words.replaceAll("\\s+", " "), textView.getText().toString().replaceAll("\\s+", " "));
    }

    @Test
    public void textViewPlusTakesFontFromXmlAttribute() {
        TextViewPlus textView = new TextViewPlus(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.customFont, "fonts/quicksand.ttf").build());
        assertEquals("fonts/quicksand.ttf", fontOf(textView.getTypeface()));
        // setCustomFont returns false for an asset that does not exist and leaves the current
        // typeface unchanged.
        assertFalse(textView.setCustomFont(app, "fonts/missing.ttf"));
        assertEquals("fonts/quicksand.ttf", fontOf(textView.getTypeface()));
    }
}
