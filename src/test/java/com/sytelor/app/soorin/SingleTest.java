/*
 * Exercises the single post and product screen and the screens it opens, against the shared test
 * server: blog content with audio and font size, product prices, the cart, variations, the image
 * gallery, and sending comments with their checks and retries. Activities are opened with intents
 * whose class is set here, and tests wait for views that appear only after a load. Tests that edit
 * the server's data in place, such as emptying images, adding comments or closing comments, put it
 * back in `finally` so later tests see the original items. Failures are forced by pointing the
 * protocol setting at a closed port and then restoring it before retry.
 */
package com.sytelor.app.soorin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytelor.app.soorin.activity.ActivityCart;
import com.sytelor.app.soorin.activity.ActivityVariation;
import com.sytelor.app.soorin.activity.CommentsActivity;
import com.sytelor.app.soorin.activity.LoginActivity;
import com.sytelor.app.soorin.activity.PinchZoom;
import com.sytelor.app.soorin.activity.SingleActivity;
import com.sytelor.app.soorin.utils.AppSettings;
import com.sytelor.app.soorin.utils.PriceFormatter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ir.gorganantivirus.sr.android.R;

public class SingleTest extends AppTestBase {

    private Activity open(Class<? extends Activity> type, Intent intent) {
        // Sets the component on the caller's intent, so tests pass bare intents; a null intent
        // would throw here.
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    private SingleActivity single(String id, String type, boolean isWoo) {
        SingleActivity activity = (SingleActivity) open(SingleActivity.class, new Intent()
                .putExtra("postId", id).putExtra("postType", type).putExtra("isWoo", isWoo));
        // The title view only exists once the post has loaded, so its presence is the sign that
        // loading has finished.
        assertTrue(waitUntil(() -> activity.findViewById(R.id.post_title_tv) != null));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static int titleGravity(Activity activity) {
        // Masks out vertical gravity so the check compares only the horizontal alignment, for
        // example `RIGHT`.
        return ((TextView) activity.findViewById(R.id.post_title_tv)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The comment dialog: types the text, picks the rating, taps send. */
    private static Dialog send(Dialog dialog, String comment, int rating) {
        ((EditText) dialog.findViewById(R.id.etext_dialog)).setText(comment);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(rating);
        // The same dialog object is returned so a test can check that it is still showing, or send
        // again after a refusal.
        dialog.findViewById(R.id.card_submit).performClick();
        return dialog;
    }

    /** A shop item's comments, with ratings enabled and required. */
    private CommentsActivity comments(String postId) {
        CommentsActivity activity = (CommentsActivity) open(CommentsActivity.class, new Intent().putExtra("postId", postId)
                .putExtra("isWoo", true).putExtra("ratingEnabled", "yes").putExtra("ratingRequired", "yes"));
        assertTrue(waitUntil(() -> ((ViewGroup) activity.findViewById(R.id.comments_ll)).getChildCount() > 0));
        return activity;
    }

    @Test
    public void blogPostShowsContentAndAudioFollowsFontSizeAndRetriesAFailedLoad() throws Exception {
        String audioUrl = server.data.find("201").getJSONArray("audios").getJSONObject(0).getString("url");
        // Registers 10000 ms of media for the audio URL with no preparation delay, so the player
        // can report a duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // A real player answers getDuration() before setDataSource with 0; Robolectric's needs media info.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.doSetDataSource(DataSource.toDataSource(audioUrl));
            shadow.setState(ShadowMediaPlayer.State.IDLE);
        });
        AppSettings settings = AppSettings.getInstance(app);
        // The first load of post 201 fails against the closed port and shows the error view; retry
        // after restoring the protocol must load it.
        settings.setProtocol("http://127.0.0.1:1/"); // requests go to a closed port and fail
        SingleActivity activity = (SingleActivity) open(SingleActivity.class, new Intent()
                .putExtra("postId", "201").putExtra("postType", "post").putExtra("isWoo", false));
        assertTrue(waitUntil(() -> shown(activity, R.id.error_ll)));
        settings.setProtocol("http://");
        click(activity, R.id.retry);
        assertTrue(waitUntil(() -> activity.findViewById(R.id.post_title_tv) != null));
        assertEquals("نوشته 1", text(activity, R.id.post_title_tv));
        assertTrue(waitUntil(() -> titleGravity(activity) == Gravity.RIGHT));
        TextView content = activity.findViewById(R.id.single_content_tv);
        assertTrue(content.getText().toString().contains("متن نوشته 1"));
        // The content holds exactly one `ImageSpan`, from an image embedded in the post body.
        assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length);
        ViewGroup audio = activity.findViewById(R.id.audio_ll);
        // One audio entry yields one row, titled from the audio's title in the server data.
        assertEquals(1, audio.getChildCount());
        assertEquals("صوت نوشته 1", ((TextView) audio.getChildAt(0).findViewById(R.id.sound_title)).getText().toString());

        click(activity, R.id.font_size_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar seekBar = dialog.findViewById(R.id.font_size_sb);
        // Fires the seek bar's listener directly with progress 24 as a user change; the OK button
        // then saves that value and closes the dialog.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 24, true);
        dialog.findViewById(R.id.font_size_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(24, settings.getFontSize());
        // The saved size is in sp, so the expected pixel size is converted with the device's
        // display metrics before comparing with `getTextSize()`.
        float size24 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, app.getResources().getDisplayMetrics());
        assertTrue(waitUntil(() -> ((TextView) activity.findViewById(R.id.single_content_tv)).getTextSize() == size24));
    }

    @Test
    public void productShowsPricesStockImageAndAddsToCartOrOpensVariations() throws Exception {
        SingleActivity activity = single("102", "product", true);
        assertEquals("محصول 2", text(activity, R.id.post_title_tv));
        assertTrue(waitUntil(() -> titleGravity(activity) == Gravity.RIGHT));
        TextView regular = activity.findViewById(R.id.regular_price_tv);
        assertTrue(regular.getText().toString().contains(PriceFormatter.format("200000")));
        // The regular price is struck through because product 102 also has a lower sale price.
        assertTrue((regular.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(text(activity, R.id.sale_price_tv).contains(PriceFormatter.format("180000")));
        assertEquals(app.getString(R.string.product_in_stock), text(activity, R.id.stock_tv));
        assertTrue(waitUntil(() -> ((ImageView) activity.findViewById(R.id.single_image_iv)).getDrawable() != null));

        // The dot starts `INVISIBLE` while the cart is empty and turns visible after the first
        // add.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.dot_shopping_cart).getVisibility());
        click(activity, R.id.add_to_cart_tv);
        assertTrue(shown(activity, R.id.dot_shopping_cart));
        click(activity, R.id.add_to_cart_tv);
        // Adding the same product twice keeps one cart entry and raises its count from 1 to 2.
        JSONArray cart = AppSettings.getInstance(app).getCartItems();
        assertEquals(1, cart.length());
        assertEquals("102", cart.getJSONObject(0).getString("item_id"));
        assertEquals(2, cart.getJSONObject(0).getInt("count"));
        ActivityCart cartScreen = (ActivityCart) open(ActivityCart.class, new Intent());
        assertEquals(1, ((RecyclerView) cartScreen.findViewById(R.id.recyclerViewCart)).getAdapter().getItemCount());

        SingleActivity varied = single("103", "product", true);
        // Product 103 has variations, so the add button opens `ActivityVariation` with its two
        // variations and its id instead of adding to the cart.
        click(varied, R.id.add_to_cart_tv);
        Intent next = shadowOf(varied).getNextStartedActivity();
        assertEquals(ActivityVariation.class.getName(), next.getComponent().getClassName());
        assertEquals(2, new JSONArray(next.getStringExtra("variation")).length());
        assertEquals("103", next.getStringExtra("itemId"));
        // The cart still holds only the entry for 102, so the variable product added nothing.
        assertEquals(1, AppSettings.getInstance(app).getCartItems().length());
    }

    @Test
    public void galleryWrapsBothWaysAndScalesToScreenWidth() throws Exception {
        SingleActivity activity = single("101", "product", true);
        click(activity, R.id.single_image_iv);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Product 101's three gallery images are passed to `PinchZoom` as a string list.
        assertEquals(3, intent.getStringArrayListExtra("images").size());
        PinchZoom zoom = (PinchZoom) open(PinchZoom.class, intent);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        assertTrue(waitUntil(() -> zoom.findViewById(R.id.zoom_iv) != null
                && ((ImageView) zoom.findViewById(R.id.zoom_iv)).getDrawable() instanceof BitmapDrawable));
        Bitmap shown = ((BitmapDrawable) ((ImageView) zoom.findViewById(R.id.zoom_iv)).getDrawable()).getBitmap();
        assertEquals(width, shown.getWidth());
        // The image is scaled to the screen width with its height at width*30/40 in integer math;
        // for example a 400-pixel width gives 300.
        assertEquals(width * 30 / 40, shown.getHeight());

        // Starting from index 0, three taps on next give 1, 2, then wrap to 0; two taps on
        // previous from 0 then wrap to 2 and step to 1.
        int[] expected = {1, 2, 0};
        for (int index : expected) {
            click(zoom, R.id.next_tv);
            assertEquals(index, currentIndex(zoom));
        }
        click(zoom, R.id.previous_tv);
        assertEquals(2, currentIndex(zoom));
        click(zoom, R.id.previous_tv);
        assertEquals(1, currentIndex(zoom));

        // A product without gallery images opens no gallery.
        JSONObject product = server.data.find("104");
        JSONArray images = product.getJSONArray("images");
        // Empties the images in the server's data in place; the `finally` block puts the original
        // array back so other tests still see them.
        product.put("images", new JSONArray());
        try {
            SingleActivity bare = single("104", "product", true);
            click(bare, R.id.single_image_iv);
            assertNull(shadowOf(bare).getNextStartedActivity());
        } finally {
            product.put("images", images);
        }
    }

    private static int currentIndex(PinchZoom zoom) {
        try {
            // Reads the private `currentIndex` field by reflection; if it is missing or
            // unreadable, an `AssertionError` fails the test.
            java.lang.reflect.Field field = PinchZoom.class.getDeclaredField("currentIndex");
            field.setAccessible(true);
            return field.getInt(zoom);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void commentsListedAndASentCommentIsStoredAndClosesTheScreen() throws Exception {
        SingleActivity product = single("106", "product", true);
        click(product, R.id.single_comments_tv);
        Intent intent = shadowOf(product).getNextStartedActivity();
        CommentsActivity activity = (CommentsActivity) open(CommentsActivity.class, intent);
        // Product 106 starts with one comment, rated 4.
        assertTrue(waitUntil(() -> ((ViewGroup) activity.findViewById(R.id.comments_ll)).getChildCount() == 1));
        assertEquals("نظر درباره محصول 6", text(activity, R.id.comment_content_tv));
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.comment_rating)).getRating(), 0f);

        // Logging in is required to comment, and the username set here becomes the author shown on
        // the new comment.
        AppSettings.getInstance(app).setUserId("7");
        AppSettings.getInstance(app).setUsername("09120000007");
        click(activity, R.id.add_comment_tv);
        send(ShadowDialog.getLatestDialog(), "کیفیت عالی بود", 3);
        // A successful send shows the success toast and finishes the comments screen.
        assertTrue(waitUntil(activity::isFinishing));
        assertEquals(app.getString(R.string.submit_successful), ShadowToast.getTextOfLatestToast());
        try {
            CommentsActivity again = (CommentsActivity) open(CommentsActivity.class, intent);
            // Reopening with the same intent lists the stored comment second, with its text,
            // author and rating of 3.
            assertTrue(waitUntil(() -> ((ViewGroup) again.findViewById(R.id.comments_ll)).getChildCount() == 2));
            View row = ((ViewGroup) again.findViewById(R.id.comments_ll)).getChildAt(1);
            assertEquals("کیفیت عالی بود", ((TextView) row.findViewById(R.id.comment_content_tv)).getText().toString());
            assertEquals("09120000007", ((TextView) row.findViewById(R.id.comment_author_tv)).getText().toString());
            assertEquals(3f, ((RatingBar) row.findViewById(R.id.comment_rating)).getRating(), 0f);
        } finally {
            // Removes the added comment from the server data so that product 106 again has one
            // comment.
            server.data.find("106").getJSONArray("comments").remove(1);
        }
    }

    @Test
    public void commentRefusedForGuestsShortTextAndMissingRequiredRating() {
        CommentsActivity activity = comments("107");
        click(activity, R.id.add_comment_tv);
        // A guest tapping add gets a toast and is sent to `LoginActivity`, and no comment dialog
        // is opened.
        assertEquals(app.getString(R.string.for_comment_should_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        AppSettings.getInstance(app).setUserId("7");
        click(activity, R.id.add_comment_tv);
        // The first text is refused as too short, and the dialog stays open for another try.
        Dialog dialog = send(ShadowDialog.getLatestDialog(), "خوب", 5);
        assertEquals(app.getString(R.string.comment_lenght_short), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A long enough text with rating 0 is refused because a rating is required here.
        send(dialog, "خوب بود", 0);
        assertEquals(app.getString(R.string.please_submit_rate), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedOrRejectedSendOffersRetryThatResendsTheSameCommentAndRating() throws Exception {
        JSONObject post = server.data.find("105");
        int before = post.getJSONArray("comments").length();
        AppSettings settings = AppSettings.getInstance(app);
        CommentsActivity activity = comments("105");
        settings.setUserId("7");
        // Two failures are set up in turn: first the network send fails, then, after the protocol
        // is restored, the server refuses because comments are closed.
        settings.setProtocol("http://127.0.0.1:1/"); // the send fails on the network
        post.put("comment_status", "closed"); // and then is refused by the server
        try {
            click(activity, R.id.add_comment_tv);
            send(ShadowDialog.getLatestDialog(), "ارسال دوباره", 2);
            assertTrue(waitUntil(() -> shown(activity, R.id.error_ll)));
            settings.setProtocol("http://");
            click(activity, R.id.retry);
            assertTrue(waitUntil(() -> shown(activity, R.id.error_ll)));
            // The refused send stored nothing on the server.
            assertEquals(before, post.getJSONArray("comments").length());
            post.put("comment_status", "open");
            click(activity, R.id.retry);
            assertTrue(waitUntil(activity::isFinishing));
            JSONArray stored = post.getJSONArray("comments");
            assertEquals(before + 1, stored.length());
            // The retry that succeeds stores the text and the rating of 2 that were typed before
            // the first failure; the rating is stored as the string "2".
            assertEquals("ارسال دوباره", stored.getJSONObject(before).getString("content"));
            assertEquals("2", stored.getJSONObject(before).getString("rating"));
        } finally {
            post.put("comment_status", "open");
            // Removes every comment added past the original count, so post 105 is left as it
            // started even if an assertion failed.
            while (post.getJSONArray("comments").length() > before) {
                post.getJSONArray("comments").remove(before);
            }
        }
    }
}
