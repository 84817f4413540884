/*
 * Exercises the app's shell screens in Robolectric against the shared test server: the splash
 * screen that loads and stores config or offers an update, the home screen built from the stored
 * main items, the drawer menu, both toolbar styles, the search and support dialogs, and simple
 * pages. Server responses are driven by editing `config()` in place and by pointing the protocol
 * setting at a closed port. Helpers build list rows by binding adapter positions directly, tap
 * drawer rows by title, and read started intents from the activity shadow's queue. The `@After`
 * hook puts back the config and protocol values that individual tests change.
 */
package com.sytelor.app.soorin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytelor.app.soorin.activity.*;
import com.sytelor.app.soorin.utils.AppSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.gorganantivirus.sr.android.R;
import shopserver.ShellActions;

public class ShellTest extends AppTestBase {
    /** A protocol that points the host url at a closed port. */
    static final String REFUSED = "http://127.0.0.1:1/";

    @After
    public void reset() throws Exception {
        settings().setProtocol("http://");
        config().put("versionCode", "26").put("isForce", "false");
    }

    private AppSettings settings() {
        return AppSettings.getInstance(app);
    }

    private JSONObject config() {
        // This returns the server's live config object, so a `put` here changes what later
        // requests are answered with, with no reload needed.
        return ShellActions.of(server).config;
    }

    private String s(int id) {
        return app.getString(id);
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // `setup()` drives the activity through create, start, resume and visible, so views and
        // click listeners exist before the test touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity starts, waiting for the server's answer. */
    private static Intent next(Activity a) {
        // Peeks rather than pops while polling so the intent stays queued, then pops it so the
        // next call starts from an empty queue.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent opens(Class<?> type, Intent intent) {
        // Fails with both class names when the intent targets a different screen; a null intent or
        // component throws instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the splash screen against the server and opens the home screen it starts. */
    private MainActivity startApp() {
        SplashActivity splash = open(SplashActivity.class, null);
        // The home intent is reused as-is so `MainActivity` gets whatever extras the splash screen
        // put on it.
        Intent home = opens(MainActivity.class, next(splash));
        assertTrue(splash.isFinishing());
        return open(MainActivity.class, home);
    }

    @SuppressWarnings("unchecked")
    private static List<View> rows(RecyclerView list) {
        // `getAdapter()` returns a raw type, which is why the assignment is unchecked.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every row is built with view type 0, so rows of any other view type would be
            // inflated with the wrong layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static List<String> menu(BaseDrawerActivity a) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(a.drawerRecycler)) {
            titles.add(text(row.findViewById(R.id.drawer_item_title)));
        }
        return titles;
    }

    /** Taps the drawer row with this title and returns the intent it starts (null for none). */
    private static Intent tap(BaseDrawerActivity a, String title) {
        // If no row has this title, `indexOf` gives -1 and `get(-1)` throws, failing the test.
        // Popping the started intent means each tap returns only its own intent, or null when the
        // row shows a dialog or acts in place.
        rows(a.drawerRecycler).get(menu(a).indexOf(title)).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Lets the drawer's animation run; true when it ends open. */
    private static boolean drawerOpen(BaseDrawerActivity a) {
        // Runs 100 frames of 16 ms each, 1.6 s of main-looper time, and calls `computeScroll` each
        // frame so the drawer's settle animation advances to its end rather than staying
        // mid-slide.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.drawerLayout.computeScroll();
        }
        return a.drawerLayout.isDrawerOpen(Gravity.START);
    }

    @Test
    public void startLoadsConfigStoresItAndOpensHome() throws Exception {
        MainActivity main = startApp();
        // The page id and support number asserted here are the values the test server's config
        // supplies; the main items must match the config's array string for string.
        assertEquals("2", settings().getAboutPageId());
        assertEquals("02112345678", settings().getSupportNumber());
        assertEquals(config().getJSONArray("main_items").toString(), settings().getMainItemsJson());
    }

    @Test
    public void startErrorRetriesThenOffersAWorkingRetry() {
        // With the protocol set to the closed-port prefix, every splash request fails.
        settings().setProtocol(REFUSED);
        SplashActivity splash = open(SplashActivity.class, null);
        // `waitUntil`'s result is asserted, so an error view that never shows fails the test here
        // rather than hanging.
        assertTrue(waitUntil(() -> shown(splash.findViewById(R.id.error_ll))));
        assertEquals(s(R.string.connection_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(splash.findViewById(R.id.loading_ll)));
        // Restoring the protocol before tapping retry is what lets the second request reach the
        // server and go on to home.
        settings().setProtocol("http://");
        splash.findViewById(R.id.retry).performClick();
        opens(MainActivity.class, next(splash));
    }

    @Test
    public void optionalUpdateCanBeSkippedForcedOneCannot() throws Exception {
        // Raising `versionCode` to 27 makes the splash screen stop at an update dialog instead of
        // going straight to home.
        config().put("versionCode", "27");
        SplashActivity splash = open(SplashActivity.class, null);
        assertTrue(waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(optional).isCancelable());
        // Declining the optional update must still let the splash screen continue to
        // `MainActivity`.
        optional.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        opens(MainActivity.class, next(splash));

        // Clears the recorded dialog so the wait below sees only the dialog of the second splash
        // screen.
        ShadowAlertDialog.reset();
        config().put("isForce", "true");
        SplashActivity forced = open(SplashActivity.class, null);
        assertTrue(waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // A forced update hides its decline button and cannot be cancelled, leaving the positive
        // button as the only way out.
        assertFalse(shown(dialog.getButton(AlertDialog.BUTTON_NEGATIVE)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent chooser = next(forced);
        // The positive button starts a chooser; the wrapped `EXTRA_INTENT` carries the config's
        // `versionLink` as its data.
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(config().getString("versionLink"), link.getDataString());
        // After the chooser has been popped, nothing else is queued, so a forced update never goes
        // on to the home screen.
        assertNull(shadowOf(forced).getNextStartedActivity());
    }

    @Test
    public void homeShowsMainItemsOnItsBackgroundAndOpensThem() throws Exception {
        MainActivity main = startApp();
        // The server config's background gives opaque ARGB `0xffeceff1` on the root layout.
        assertEquals(0xffeceff1, ((ColorDrawable) main.findViewById(R.id.full_LL).getBackground()).getColor());
        settings().setMainPageBackground("#eceff1"); // not hex digits alone: white
        // A fresh `MainActivity` is opened because the first one applied its background when it
        // was created.
        assertEquals(0xffffffff, ((ColorDrawable) open(MainActivity.class, null).findViewById(R.id.full_LL).getBackground()).getColor());
        List<View> rows = rows(main.findViewById(R.id.recycler_main));
        assertEquals(config().getJSONArray("main_items").length(), rows.size());
        // Row 0 is the first entry of `main_items`, and its title comes straight from that array.
        assertEquals("همه محصولات", text(rows.get(0).findViewById(R.id.main_item_title)));
        rows.get(0).performClick();
        Intent archive = opens(ArchiveActivity.class, shadowOf(main).getNextStartedActivity());
        // The first item opens the whole shop archive: `isWoo` is true and no `term_slug` is
        // passed.
        assertTrue(archive.getBooleanExtra("isWoo", false) && !archive.hasExtra("term_slug"));
        rows.get(1).performClick();
        Intent listing = opens(ListingActivity.class, shadowOf(main).getNextStartedActivity());
        // The second item carries its category slug and title through to `ListingActivity`.
        assertEquals("mobile", listing.getStringExtra("term_slug"));
        assertEquals("موبایل", listing.getStringExtra("term_title"));
    }

    @Test
    public void emptyOrInvalidHomeItemsShowSetupMessageAndRetryReloadsConfig() {
        // Both an empty array and text that does not parse must lead to the same setup message,
        // error view and retry path.
        for (String items : Arrays.asList("[]", "{not json")) {
            settings().setMainItemsJson(items);
            MainActivity main = open(MainActivity.class, null);
            assertEquals(s(R.string.admin_doesnt_setup), ShadowToast.getTextOfLatestToast());
            assertTrue(shown(main.findViewById(R.id.error_ll)));
            main.findViewById(R.id.retry).performClick();
            // Retry does not reload in place: it restarts at `SplashActivity` and finishes the
            // home screen, so the config is fetched again.
            opens(SplashActivity.class, shadowOf(main).getNextStartedActivity());
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void guestDrawerListsWhatSettingsCallForAndOpensEachTarget() throws Exception {
        MainActivity main = startApp();
        String shop = s(R.string.shop), blog = s(R.string.blog), cats = s(R.string.categories_shop);
        // The expected guest menu, in order. The `categories_shop` string holds an `xxxx`
        // placeholder, filled once with the shop title and once with the blog title. The last
        // entry is a page title taken from the server's menu config.
        assertEquals(Arrays.asList(s(R.string.search), s(R.string.login), shop, cats.replace("xxxx", shop), blog,
                cats.replace("xxxx", blog), s(R.string.about_us), s(R.string.rules_and_reg), s(R.string.support),
                "راهنمای خرید"), menu(main));
        assertEquals(s(R.string.guest_user), text(main.findViewById(R.id.username_drawer_tv)));
        List<View> social = rows(main.findViewById(R.id.social_networks_recycler));
        // The social list has two rows, and the second one opens its link as the intent's data.
        assertEquals(2, social.size());
        social.get(1).performClick();
        assertEquals("https://t.me/sample_shop", shadowOf(main).getNextStartedActivity().getDataString());
        // The guide page link must resolve to the component that `registerBrowser` returns, and
        // its URL ends with the page id 7 and the page title.
        ComponentName browser = registerBrowser();
        Intent link = tap(main, "راهنمای خرید");
        assertEquals(browser, link.getComponent());
        assertTrue(link.getDataString().endsWith("/page/7/راهنمای خرید"));

        opens(LoginActivity.class, tap(main, s(R.string.login)));
        // The shop row opens a listing with `isWoo` true, while the blog categories row below
        // passes `isWoo` false.
        assertTrue(tap(main, shop).getBooleanExtra("isWoo", false));
        Intent blogCats = opens(ActivitySelectCategories.class, tap(main, cats.replace("xxxx", blog)));
        assertFalse(blogCats.getBooleanExtra("isWoo", true));
        assertEquals("3", tap(main, s(R.string.rules_and_reg)).getStringExtra("pageId"));
        // Search starts no activity; it shows a dialog, recognised by its search field.
        assertNull(tap(main, s(R.string.search)));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.term_text_et) != null);
    }

    @Test
    public void memberDrawerFollowsLoginShopAndBlogSettings() {
        // A non-empty user id makes the drawer show the member menu; an active wallet adds a
        // wallet row, and a disabled blog drops every blog row.
        settings().setUserId("5");
        settings().setUsername("مریم");
        settings().setWooWalletActive("true");
        settings().setBlogStatus("disable");
        // An `ActivitySimplePage` is used to show that any `BaseDrawerActivity`, not only home,
        // builds the same menu from settings.
        ActivitySimplePage page = open(ActivitySimplePage.class, new Intent().putExtra("pageId", "3"));
        String shop = s(R.string.shop);
        List<String> member = Arrays.asList(s(R.string.home), s(R.string.search), s(R.string.logout), s(R.string.profile));
        List<String> all = new ArrayList<>(member);
        all.addAll(Arrays.asList(s(R.string.wallet), shop, s(R.string.categories_shop).replace("xxxx", shop), s(R.string.last_orders)));
        assertEquals(all, menu(page));
        assertEquals("مریم", text(page.findViewById(R.id.username_drawer_tv)));
        opens(MainActivity.class, tap(page, s(R.string.home)));
        opens(WalletActivity.class, tap(page, s(R.string.wallet)));

        // Turning the shop off and rebuilding the menu removes the wallet, shop, categories and
        // last-orders rows, leaving the four member rows.
        settings().setWooEnabled(false);
        page.populateDrawerMenu();
        assertEquals(member, menu(page));
    }

    @Test
    public void firstToolbarShowsWhatSettingsSayAndItsButtonsWork() {
        // A one-item cart is enough to make the first toolbar show the cart dot.
        settings().setCartItems(new JSONArray().put(new JSONObject()));
        MainActivity main = open(MainActivity.class, null);
        assertEquals(settings().getAppTitle(), text(main.findViewById(R.id.title_tv)));
        assertFalse(shown(main.findViewById(R.id.logo_toolbar)));
        assertTrue(shown(main.findViewById(R.id.dot_shopping_cart)));
        main.findViewById(R.id.cart_iv).performClick();
        opens(ActivityCart.class, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.search_header_iv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.drawer_iv).performClick();
        assertTrue(drawerOpen(main));
        main.findViewById(R.id.back_iv).performClick();
        // The first back tap only closes the open drawer. The second, with the drawer closed,
        // finishes the activity.
        assertFalse(drawerOpen(main) || main.isFinishing());
        main.findViewById(R.id.back_iv).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void secondToolbarShowsSubtitleAndHidesDisabledCartAndSearch() {
        // The second header style shows the motto as a subtitle and the logo. Turning off search
        // in the header hides the search icon, and refusing cart without login sends a guest to
        // login when the cart icon is tapped.
        settings().setHeaderType("second_type");
        settings().setAppMotto("خرید آسان");
        settings().setToolbarLogo("http://127.0.0.1:8765/img/logo.png");
        settings().setSearchInHeader("disable");
        settings().setCartWithoutLogin("no");
        MainActivity main = open(MainActivity.class, null);
        assertEquals("خرید آسان", text(main.findViewById(R.id.subtitle_tv)));
        assertTrue(shown(main.findViewById(R.id.logo_toolbar)));
        assertFalse(shown(main.findViewById(R.id.search_header_iv)));
        // The dot is `INVISIBLE`, not `GONE`, so it keeps its place in the toolbar layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.dot_shopping_cart).getVisibility());
        main.findViewById(R.id.cart_iv).performClick();
        assertEquals(s(R.string.you_should_login_first), ShadowToast.getTextOfLatestToast());
        opens(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.drawer_iv).performClick();
        assertTrue(drawerOpen(main));

        // With the cart toolbar turned off, the dot stays hidden even with an item in the cart;
        // with the shop off, the cart icon itself is hidden.
        settings().setCartToolbar("disable");
        settings().setCartItems(new JSONArray().put(new JSONObject()));
        assertFalse(shown(open(MainActivity.class, null).findViewById(R.id.dot_shopping_cart)));
        settings().setWooEnabled(false);
        assertFalse(shown(open(MainActivity.class, null).findViewById(R.id.cart_iv)));
    }

    @Test
    public void searchDialogOpensShopOrBlogListingAndRefusesEmptyTerm() {
        MainActivity main = open(MainActivity.class, null);
        main.showSearchDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting an empty term shows a toast, keeps the dialog open and starts nothing.
        dialog.findViewById(R.id.yes_card).performClick();
        assertEquals(s(R.string.please_enter_text), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Picking the shop radio unchecks the blog one, so the search runs with `isWoo` true.
        dialog.findViewById(R.id.shop_rb).performClick();
        assertFalse(((android.widget.RadioButton) dialog.findViewById(R.id.blog_rb)).isChecked());
        ((EditText) dialog.findViewById(R.id.term_text_et)).setText("گوشی");
        dialog.findViewById(R.id.yes_card).performClick();
        Intent search = opens(ListingActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("گوشی", search.getStringExtra("search_text"));
        assertTrue(search.getBooleanExtra("isWoo", false));
        assertFalse(dialog.isShowing());

        main.showSearchDialog();
        EditText term = ShadowDialog.getLatestDialog().findViewById(R.id.term_text_et);
        term.setText("آموزش");
        // The keyboard's search action submits as the button does. With no radio picked, the
        // search goes to the blog, so `isWoo` is false.
        term.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent blogSearch = shadowOf(main).getNextStartedActivity();
        assertEquals("آموزش", blogSearch.getStringExtra("search_text"));
        assertFalse(blogSearch.getBooleanExtra("isWoo", true));
    }

    @Test
    public void simplePageLoadsAboutAndLinkedPagesAndRetriesAfterFailure() {
        ActivitySimplePage about = open(ActivitySimplePage.class, new Intent().putExtra("title", "درباره ما").putExtra("pageId", "2"));
        // Page id 2 is loaded from the server, and its body text is asserted once it arrives.
        assertTrue(waitUntil(() -> text(about.findViewById(R.id.textView)).contains("درباره فروشگاه")));

        settings().setProtocol(REFUSED);
        // A VIEW intent whose path is an id followed by a title: the toolbar title is taken from
        // the last path segment even before the load, which fails against the closed port.
        ActivitySimplePage linked = open(ActivitySimplePage.class, new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8765/7/راهنما")));
        assertEquals("راهنما", text(linked.findViewById(R.id.title_tv)));
        assertTrue(waitUntil(() -> shown(linked.findViewById(R.id.error_ll))));
        settings().setProtocol("http://");
        linked.findViewById(R.id.retry).performClick();
        // Retry after restoring the protocol loads the page and hides the error view again.
        assertTrue(waitUntil(() -> text(linked.findViewById(R.id.textView)).contains("سبد خرید")));
        assertFalse(shown(linked.findViewById(R.id.error_ll)));
    }

    @Test
    public void supportDialogShowsLinkedTextAndLogoutRestartsAtSplash() {
        MainActivity main = startApp();
        assertNull(tap(main, s(R.string.support)));
        Dialog support = ShadowDialog.getLatestDialog();
        TextView desc = support.findViewById(R.id.desc_tv);
        URLSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.getText().length(), URLSpan.class);
        // The support number from config becomes a `tel:` link inside the dialog text, and
        // `LinkMovementMethod` makes that span respond to taps.
        assertEquals("tel:02112345678", links[0].getURL());
        assertTrue(desc.getMovementMethod() instanceof android.text.method.LinkMovementMethod);
        support.findViewById(R.id.yes).performClick();
        assertFalse(support.isShowing());

        // The menu is rebuilt after setting a user id so that a logout row exists to tap.
        settings().setUserId("5");
        main.populateDrawerMenu();
        // Logout clears the logged-in state, restarts at `SplashActivity` and finishes the current
        // screen.
        opens(SplashActivity.class, tap(main, s(R.string.logout)));
        assertFalse(settings().isLoggedIn());
        assertTrue(main.isFinishing());
    }
}
