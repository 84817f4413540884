package com.sytelor.app.soorin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sytelor.app.soorin.activity.ActivityCart;
import com.sytelor.app.soorin.activity.ActivitySelectCategories;
import com.sytelor.app.soorin.activity.ActivitySimplePage;
import com.sytelor.app.soorin.activity.ArchiveActivity;
import com.sytelor.app.soorin.activity.BaseDrawerActivity;
import com.sytelor.app.soorin.activity.ListingActivity;
import com.sytelor.app.soorin.activity.LoginActivity;
import com.sytelor.app.soorin.activity.MainActivity;
import com.sytelor.app.soorin.activity.ProfileActivity;
import com.sytelor.app.soorin.activity.SplashActivity;
import com.sytelor.app.soorin.activity.WalletActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ir.gorganantivirus.sr.android.R;
import shopserver.ShellActions;

public class ShellTest extends AppTestBase {

    @After
    public void reset() throws Exception {
        AppSettings.getInstance(app).setProtocol("http://");
        ShellActions.of(server).config.put("versionCode", "26").put("isForce", "false");
    }

    private AppSettings settings() {
        return AppSettings.getInstance(app);
    }

    private static Intent next(Activity a) {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** Runs the splash screen against the server and opens the home screen it starts. */
    private MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = next(splash);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    /** The rows of a list, bound by its adapter. */
    @SuppressWarnings("unchecked")
    private static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static List<String> menu(BaseDrawerActivity a) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(a.drawerRecycler)) {
            titles.add(((TextView) row.findViewById(R.id.drawer_item_title)).getText().toString());
        }
        return titles;
    }

    /** Taps the drawer row with this title and returns the screen it starts (null for none). */
    private static Intent tap(BaseDrawerActivity a, String title) {
        for (View row : rows(a.drawerRecycler)) {
            if (((TextView) row.findViewById(R.id.drawer_item_title)).getText().toString().equals(title)) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return shadowOf(a).getNextStartedActivity();
            }
        }
        throw new AssertionError("no drawer item " + title);
    }

    /** Lets the drawer's animation run; true when it ends open. */
    private static boolean settle(DrawerLayout drawer) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(Gravity.START);
    }

    @Test
    public void startLoadsConfigStoresItAndOpensHome() throws Exception {
        MainActivity main = startApp();
        JSONObject config = ShellActions.of(server).config;
        assertEquals("2", settings().getAboutPageId());
        assertEquals("02112345678", settings().getSupportNumber());
        assertEquals(config.getJSONArray("main_items").toString(), settings().getMainItemsJson());
        assertEquals("enable", settings().getShopStatus());
        assertEquals(config.getString("appName"), ((TextView) main.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void startErrorRetriesThenOffersAWorkingRetry() {
        settings().setProtocol("https://");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitUntil(() -> shown(splash.findViewById(R.id.error_ll))));
        assertEquals(app.getString(R.string.connection_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(splash.findViewById(R.id.loading_ll)));
        settings().setProtocol("http://");
        click(splash, R.id.retry);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void optionalUpdateCanBeSkippedForcedOneCannot() throws Exception {
        ShellActions.of(server).config.put("versionCode", "27");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(optional).isCancelable());
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());

        ShadowAlertDialog.reset();
        ShellActions.of(server).config.put("isForce", "true");
        SplashActivity forced = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shown(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent chooser = next(forced);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ShellActions.of(server).config.getString("versionLink"), link.getDataString());
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(forced).getNextStartedActivity());
    }

    @Test
    public void homeShowsMainItemsOnItsBackgroundAndOpensThem() throws Exception {
        MainActivity main = startApp();
        assertEquals(0xffeceff1, ((ColorDrawable) main.findViewById(R.id.full_LL).getBackground()).getColor());
        JSONArray items = ShellActions.of(server).config.getJSONArray("main_items");
        List<View> rows = rows(main.findViewById(R.id.recycler_main));
        assertEquals(items.length(), rows.size());
        assertEquals("همه محصولات", ((TextView) rows.get(0).findViewById(R.id.main_item_title)).getText().toString());
        rows.get(0).performClick();
        Intent archive = shadowOf(main).getNextStartedActivity();
        assertEquals(ArchiveActivity.class.getName(), archive.getComponent().getClassName());
        assertTrue(archive.getBooleanExtra("isWoo", false));
        assertFalse(archive.hasExtra("term_slug"));
        rows.get(1).performClick();
        Intent listing = shadowOf(main).getNextStartedActivity();
        assertEquals(ListingActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals("mobile", listing.getStringExtra("term_slug"));
        assertEquals("موبایل", listing.getStringExtra("term_title"));
    }

    @Test
    public void emptyOrInvalidHomeItemsShowSetupMessageAndRetryReloadsConfig() {
        for (String items : Arrays.asList("[]", "{not json")) {
            settings().setMainItemsJson(items);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(app.getString(R.string.admin_doesnt_setup), ShadowToast.getTextOfLatestToast());
            assertTrue(shown(main.findViewById(R.id.error_ll)));
            click(main, R.id.retry);
            assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void guestDrawerListsWhatSettingsCallForAndOpensEachTarget() throws Exception {
        MainActivity main = startApp();
        String shop = app.getString(R.string.shop), blog = app.getString(R.string.blog);
        String cats = app.getString(R.string.categories_shop);
        assertEquals(Arrays.asList(app.getString(R.string.search), app.getString(R.string.login), shop, cats.replace("xxxx", shop),
                blog, cats.replace("xxxx", blog), app.getString(R.string.about_us), app.getString(R.string.rules_and_reg),
                app.getString(R.string.support), "راهنمای خرید"), menu(main));
        assertEquals(app.getString(R.string.guest_user), ((TextView) main.findViewById(R.id.username_drawer_tv)).getText().toString());
        List<View> social = rows(main.findViewById(R.id.social_networks_recycler));
        assertEquals(2, social.size());
        social.get(1).performClick();
        assertEquals("https://t.me/sample_shop", shadowOf(main).getNextStartedActivity().getDataString());

        assertEquals(LoginActivity.class.getName(), tap(main, app.getString(R.string.login)).getComponent().getClassName());
        Intent shopList = tap(main, shop);
        assertEquals(ListingActivity.class.getName(), shopList.getComponent().getClassName());
        assertTrue(shopList.getBooleanExtra("isWoo", false));
        Intent blogCats = tap(main, cats.replace("xxxx", blog));
        assertEquals(ActivitySelectCategories.class.getName(), blogCats.getComponent().getClassName());
        assertFalse(blogCats.getBooleanExtra("isWoo", true));
        Intent rules = tap(main, app.getString(R.string.rules_and_reg));
        assertEquals(ActivitySimplePage.class.getName(), rules.getComponent().getClassName());
        assertEquals("3", rules.getStringExtra("pageId"));
        assertNull(tap(main, app.getString(R.string.search)));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.term_text_et));

        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "org.browser.Main";
        info.activityInfo.packageName = "org.browser";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "org.browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, info);
        Intent link = tap(main, "راهنمای خرید");
        assertEquals(ShellActions.of(server).config.getJSONArray("sidemenu_custom_links").getJSONObject(0).getString("value"), link.getDataString());
        assertEquals("org.browser", link.getComponent().getPackageName());
    }

    @Test
    public void memberDrawerFollowsLoginShopAndBlogSettings() {
        settings().setUserId("5");
        settings().setUsername("مریم");
        settings().setWooWalletActive("true");
        settings().setBlogStatus("disable");
        ActivitySimplePage page = Robolectric.buildActivity(ActivitySimplePage.class, new Intent().putExtra("pageId", "3")).setup().get();
        String shop = app.getString(R.string.shop);
        assertEquals(Arrays.asList(app.getString(R.string.home), app.getString(R.string.search), app.getString(R.string.logout),
                app.getString(R.string.profile), app.getString(R.string.wallet), shop,
                app.getString(R.string.categories_shop).replace("xxxx", shop), app.getString(R.string.last_orders)), menu(page));
        assertEquals("مریم", ((TextView) page.findViewById(R.id.username_drawer_tv)).getText().toString());
        assertEquals(MainActivity.class.getName(), tap(page, app.getString(R.string.home)).getComponent().getClassName());
        assertEquals(ProfileActivity.class.getName(), tap(page, app.getString(R.string.profile)).getComponent().getClassName());
        assertEquals(WalletActivity.class.getName(), tap(page, app.getString(R.string.wallet)).getComponent().getClassName());

        settings().setWooEnabled(false);
        page.populateDrawerMenu();
        assertEquals(Arrays.asList(app.getString(R.string.home), app.getString(R.string.search), app.getString(R.string.logout),
                app.getString(R.string.profile)), menu(page));
    }

    @Test
    public void firstToolbarShowsWhatSettingsSayAndItsButtonsWork() {
        settings().setCartItems(new JSONArray().put(new JSONObject()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(settings().getAppTitle(), ((TextView) main.findViewById(R.id.title_tv)).getText().toString());
        assertFalse(shown(main.findViewById(R.id.logo_toolbar)));
        assertTrue(shown(main.findViewById(R.id.dot_shopping_cart)));
        click(main, R.id.cart_iv);
        assertEquals(ActivityCart.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.search_header_iv);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(main, R.id.drawer_iv);
        assertTrue(settle(main.drawerLayout));
        click(main, R.id.back_iv);
        assertFalse(settle(main.drawerLayout));
        assertFalse(main.isFinishing());
        click(main, R.id.back_iv);
        assertTrue(main.isFinishing());
    }

    @Test
    public void secondToolbarShowsSubtitleAndHidesDisabledCartAndSearch() {
        settings().setHeaderType("second_type");
        settings().setAppMotto("خرید آسان");
        settings().setToolbarLogo("http://127.0.0.1:8765/img/logo.png");
        settings().setSearchInHeader("disable");
        settings().setCartWithoutLogin("no");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("خرید آسان", ((TextView) main.findViewById(R.id.subtitle_tv)).getText().toString());
        assertTrue(shown(main.findViewById(R.id.logo_toolbar)));
        assertFalse(shown(main.findViewById(R.id.search_header_iv)));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.dot_shopping_cart).getVisibility());
        click(main, R.id.cart_iv);
        assertEquals(app.getString(R.string.you_should_login_first), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.back_iv);
        assertTrue(main.isFinishing());

        settings().setWooEnabled(false);
        MainActivity noShop = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(shown(noShop.findViewById(R.id.cart_iv)));
    }

    @Test
    public void searchDialogOpensShopOrBlogListingAndRefusesEmptyTerm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showSearchDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes_card).performClick();
        assertEquals(app.getString(R.string.please_enter_text), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        RadioButton blog = dialog.findViewById(R.id.blog_rb), shop = dialog.findViewById(R.id.shop_rb);
        shop.setChecked(true);
        assertFalse(blog.isChecked());
        ((EditText) dialog.findViewById(R.id.term_text_et)).setText("گوشی");
        dialog.findViewById(R.id.yes_card).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(ListingActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("گوشی", search.getStringExtra("search_text"));
        assertTrue(search.getBooleanExtra("isWoo", false));
        assertFalse(dialog.isShowing());

        main.showSearchDialog();
        Dialog second = ShadowDialog.getLatestDialog();
        EditText term = second.findViewById(R.id.term_text_et);
        term.setText("آموزش");
        term.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent blogSearch = shadowOf(main).getNextStartedActivity();
        assertEquals("آموزش", blogSearch.getStringExtra("search_text"));
        assertFalse(blogSearch.getBooleanExtra("isWoo", true));
    }

    @Test
    public void simplePageLoadsAboutAndLinkedPagesAndRetriesAfterFailure() {
        ActivitySimplePage about = Robolectric.buildActivity(ActivitySimplePage.class,
                new Intent().putExtra("title", "درباره ما").putExtra("pageId", "2")).setup().get();
        TextView text = about.findViewById(R.id.textView);
        assertTrue(waitUntil(() -> text.getText().toString().contains("درباره فروشگاه")));
        assertFalse(shown(about.findViewById(R.id.loading_ll)));

        settings().setProtocol("https://");
        ActivitySimplePage linked = Robolectric.buildActivity(ActivitySimplePage.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8765/7/راهنما"))).setup().get();
        assertEquals("راهنما", ((TextView) linked.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(waitUntil(() -> shown(linked.findViewById(R.id.error_ll))));
        settings().setProtocol("http://");
        click(linked, R.id.retry);
        TextView linkedText = linked.findViewById(R.id.textView);
        assertTrue(waitUntil(() -> linkedText.getText().toString().contains("سبد خرید")));
        assertFalse(shown(linked.findViewById(R.id.error_ll)));
    }

    @Test
    public void supportDialogShowsLinkedTextAndLogoutRestartsAtSplash() throws Exception {
        MainActivity main = startApp();
        assertNull(tap(main, app.getString(R.string.support)));
        Dialog support = ShadowDialog.getLatestDialog();
        TextView desc = support.findViewById(R.id.desc_tv);
        URLSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.getText().length(), URLSpan.class);
        assertEquals("tel:02112345678", links[0].getURL());
        assertTrue(desc.getMovementMethod() instanceof android.text.method.LinkMovementMethod);
        support.findViewById(R.id.yes).performClick();
        assertFalse(support.isShowing());

        settings().setUserId("5");
        main.populateDrawerMenu();
        Intent restart = tap(main, app.getString(R.string.logout));
        assertFalse(settings().isLoggedIn());
        assertTrue(main.isFinishing());
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }
}
