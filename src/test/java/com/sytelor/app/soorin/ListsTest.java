/*
 * Exercises the product and post listing, archive and category-tree screens against the shared
 * shop server, running the main looper until each Volley answer arrives. Most checks compare row
 * titles, read by binding every adapter position into a fresh holder, with the lists the server
 * returns for a search, sort, stock, price or category filter. Failure paths point AppSettings's
 * protocol prefix at a port that refuses connections, and after each test the prefix is put back
 * to plain http. reload expects the loading view to appear as soon as an action runs and then
 * waits for it to go, and scrollUntil pages on by scrolling to the end until a given row count is
 * reached.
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.sytelor.app.soorin.activity.ActivitySelectCategories;
import com.sytelor.app.soorin.activity.ArchiveActivity;
import com.sytelor.app.soorin.activity.ListingActivity;
import com.sytelor.app.soorin.activity.SingleActivity;
import com.sytelor.app.soorin.utils.AppSettings;
import com.sytelor.app.soorin.utils.General;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ir.gorganantivirus.sr.android.R;

/**
 * Titles asserted below are ordered newest first by default: the shop has products 1 to 13 and
 * pages hold ten rows.
 */
public class ListsTest extends AppTestBase {
    /** A host prefix whose connections are refused at once (https would hold the shared server). */
    static final String REFUSED = "http://127.0.0.1:1/";

    @After
    public void resetProtocol() {
        // Tests switch the prefix to REFUSED or to another address mid-test, so the plain http
        // prefix is written back after every test.
        AppSettings.getInstance(app).setProtocol("http://");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent's target is set here, so callers pass only extras.
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Each row of the list bound as the screen binds it (the pager's loading row is skipped). */
    @SuppressWarnings("unchecked")
    private static List<View> rows(Activity a, int listId) {
        // Binding fresh holders for every position, rather than reading laid-out ones, also
        // reaches rows that are off screen. Before the adapter is set the list is empty.
        RecyclerView list = a.findViewById(listId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Only rows holding a product or category title are kept, which drops the pager's
            // loading row and any other row type.
            if (holder.itemView.findViewById(R.id.product_row_title_tv) != null || holder.itemView.findViewById(R.id.category_row_title_tv) != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    private static List<String> titles(Activity a) {
        List<String> titles = new ArrayList<>();
        // The category screen uses a different list and title view than the listing and archive
        // screens.
        boolean categories = a instanceof ActivitySelectCategories;
        for (View row : rows(a, categories ? R.id.recyclerView : R.id.recyclerArchive)) {
            titles.add(((TextView) row.findViewById(categories ? R.id.category_row_title_tv : R.id.product_row_title_tv)).getText().toString());
        }
        return titles;
    }

    private static List<String> products(int... numbers) {
        List<String> titles = new ArrayList<>();
        for (int n : numbers) {
            // Builds the titles the server gives products, so products(3, 2) is the list of titles
            // for products 3 then 2.
            titles.add("محصول " + n);
        }
        return titles;
    }

    /** Waits for the screen's next answer: the loading view shows, then goes. */
    private static void reload(Activity a, Runnable action) {
        action.run();
        // The loading view must show as soon as the action runs, so the action has to start a
        // request on the spot; only then does the wait for it to go mean a new answer arrived.
        assertTrue(shown(a, R.id.loading_ll));
        assertTrue(waitUntil(() -> !shown(a, R.id.loading_ll)));
    }

    /** Keeps scrolling to the end of the list (the pager then asks for the next page) until it has count rows. */
    private static boolean scrollUntil(Activity a, int count) {
        RecyclerView list = a.findViewById(R.id.recyclerArchive);
        return waitUntil(() -> {
            // Scrolling to the last position, the loading row once a next page is pending, is what
            // makes the pager ask for the next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // idleFor also advances the looper clock by 20 ms, so delayed tasks posted by the
            // pager or the list get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Stops at an exact count, so more rows than expected also end in false after the five
            // seconds of waitUntil.
            return titles(a).size() == count;
        });
    }

    private ListingActivity listing(Intent intent) {
        ListingActivity a = open(ListingActivity.class, intent);
        // Waits for the first page before returning, so callers can read titles straight away.
        assertTrue(waitUntil(() -> !shown(a, R.id.loading_ll)));
        return a;
    }

    @Test
    public void shopAndBlogListFirstPagePageOnAndOpenThePost() {
        ListingActivity shop = listing(new Intent().putExtra("isWoo", true));
        // The first page holds the ten newest products, 13 down to 4, and only the shop shows the
        // stock and price filters.
        assertEquals(products(13, 12, 11, 10, 9, 8, 7, 6, 5, 4), titles(shop));
        assertTrue(shown(shop, R.id.checkBoxInStock) && shown(shop, R.id.price_filter_ll));
        View first = rows(shop, R.id.recyclerArchive).get(0);
        first.performClick();
        Intent single = shadowOf(shop).getNextStartedActivity();
        assertEquals(SingleActivity.class.getName(), single.getComponent().getClassName());
        // The started single screen gets the post id as a string ("113" for product 13), the post
        // type "product" and the shop flag.
        assertEquals("113", single.getStringExtra("postId"));
        assertEquals("product", single.getStringExtra("postType"));
        assertTrue(single.getBooleanExtra("isWoo", false));
        assertTrue(scrollUntil(shop, 13));
        // The second page adds the last three products after the first ten rows.
        assertEquals(products(3, 2, 1), titles(shop).subList(10, 13));

        ListingActivity blog = listing(new Intent().putExtra("isWoo", false));
        // The blog has twelve posts, ten on the first page and two on the next.
        assertEquals(10, titles(blog).size());
        assertEquals("نوشته 12", titles(blog).get(0));
        assertFalse(shown(blog, R.id.checkBoxInStock) || shown(blog, R.id.price_filter_ll));
        assertTrue(scrollUntil(blog, 12));
    }

    @Test
    public void searchByButtonOrKeyboardEmptyResultAndClearing() {
        ListingActivity a = listing(new Intent().putExtra("isWoo", true));
        EditText search = a.findViewById(R.id.search_et);
        search.setText("محصول 1");
        reload(a, () -> a.findViewById(R.id.search_btn).performClick());
        // The search matches titles holding the text, so products 13, 12, 11, 10 and 1 come back
        // and 2 to 9 do not.
        assertEquals(products(13, 12, 11, 10, 1), titles(a));
        search.setText("هیچ");
        // A search started from the keyboard's search action reloads just like the button.
        reload(a, () -> search.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertTrue(shown(a, R.id.no_post_avail));
        assertFalse(shown(a, R.id.recyclerArchive));
        // With no results the list is hidden and the empty view shows the shop's no-product
        // message.
        assertEquals(a.getString(R.string.no_product_available_here), ((TextView) a.findViewById(R.id.no_post_avail)).getText().toString());
        // Clearing the text starts a new, unfiltered load without pressing search.
        reload(a, () -> search.setText(""));
        assertEquals(10, titles(a).size());
    }

    /** Picks the item at position of the sort popup, as shown. */
    private void sort(ListingActivity a, int position, int shownItems) {
        a.findViewById(R.id.sort_ll).performClick();
        // The sort menu is a popup window whose content is a ListView, read from the last popup
        // the application showed.
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(shownItems, menu.getAdapter().getCount());
        // performItemClick is given the item's view as the adapter builds it, so the menu's click
        // listener gets the same view and position it would on a tap.
        reload(a, () -> menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, 0));
    }

    @Test
    public void sortsByDateBothWaysAndByPriceOnlyInTheShop() {
        // Starting with a search keeps the five results small enough to compare whole orders for
        // each sort.
        ListingActivity a = listing(new Intent().putExtra("isWoo", true).putExtra("search_text", "محصول 1"));
        assertEquals(products(13, 12, 11, 10, 1), titles(a));
        // The shop's sort menu has four items and the blog's only two, since price sorts exist
        // only in the shop.
        sort(a, 1, 4);
        // Position 1 reverses the date order.
        assertEquals(products(1, 10, 11, 12, 13), titles(a));
        sort(a, 2, 4);
        // Positions 2 and 3 give the orders that follow from the server's prices, which differ
        // from the date order.
        assertEquals(products(1, 10, 12, 11, 13), titles(a));
        sort(a, 3, 4);
        assertEquals(products(13, 11, 12, 10, 1), titles(a));
        sort(a, 0, 4);
        // Position 0 restores the default newest-first order.
        assertEquals(products(13, 12, 11, 10, 1), titles(a));

        ListingActivity blog = listing(new Intent().putExtra("isWoo", false));
        sort(blog, 1, 2);
        // Position 1 on the blog also puts the oldest post first.
        assertEquals("نوشته 1", titles(blog).get(0));
    }

    @Test
    public void inStockAndPriceRangeWithPersianDigitsFilterAndClear() {
        ListingActivity a = listing(new Intent().putExtra("isWoo", true));
        CheckBox inStock = a.findViewById(R.id.checkBoxInStock);
        reload(a, () -> inStock.setChecked(true));
        // Only products in stock remain, which leaves out 12, 8 and 4; the first page is again ten
        // rows.
        assertEquals(products(13, 11, 10, 9, 7, 6, 5, 3, 2, 1), titles(a));
        for (View row : rows(a, R.id.recyclerArchive)) {
            // Every row in the in-stock list hides its out-of-stock label.
            assertEquals(View.GONE, row.findViewById(R.id.product_row_stock_tv).getVisibility());
        }
        reload(a, () -> inStock.setChecked(false));

        a.findViewById(R.id.tv_price_filter).performClick();
        // Tapping the price filter label opens the settings panel.
        assertTrue(shown(a, R.id.price_filter_settings_ll));
        ((EditText) a.findViewById(R.id.from_price_et)).setText("۱۵۰۰۰۰");
        ((EditText) a.findViewById(R.id.to_price_et)).setText("۳۰۰۰۰۰");
        // The fields hold Persian digits, 150,000 to 300,000, and applying them leaves only
        // products 3 and 2.
        reload(a, () -> a.findViewById(R.id.filter_card).performClick());
        assertEquals(products(3, 2), titles(a));
        assertTrue(shown(a, R.id.dot_price_filter));
        // Applying marks the filter as active with a dot and closes the panel.
        assertFalse(shown(a, R.id.price_filter_settings_ll));

        a.findViewById(R.id.tv_price_filter).performClick();
        reload(a, () -> a.findViewById(R.id.clear_card).performClick());
        assertEquals(10, titles(a).size());
        assertFalse(shown(a, R.id.dot_price_filter));
        // Clearing empties the fields, hides the dot and reloads the unfiltered first page.
        assertEquals("", ((EditText) a.findViewById(R.id.from_price_et)).getText().toString());
    }

    @Test
    public void categoryFromIntentOrDialogFiltersAndRemoves() {
        ListingActivity a = listing(new Intent().putExtra("isWoo", true).putExtra("term_slug", "digital").putExtra("term_title", "دیجیتال"));
        // The digital category has products 13, 12, 10, 9, 7, 6, 4, 3 and 1, and its title from
        // the intent is shown on the filter card.
        assertEquals(products(13, 12, 10, 9, 7, 6, 4, 3, 1), titles(a));
        assertEquals("دیجیتال", ((TextView) a.findViewById(R.id.cat_filter_tv)).getText().toString());
        reload(a, () -> a.findViewById(R.id.remove_filter_iv).performClick());
        // Removing the category hides its card and reloads the full first page.
        assertFalse(shown(a, R.id.cat_filter_card));
        assertEquals(10, titles(a).size());

        a.findViewById(R.id.category_filter_ll).performClick();
        // The dialog's check boxes are filled after the looper runs, so it is idled before the
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup checks = dialog.findViewById(R.id.category_checks_ll);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < checks.getChildCount(); i++) {
            CheckBox box = (CheckBox) checks.getChildAt(i);
            names.add(box.getText().toString());
            // Ticks only the mobile and books boxes and unticks every other one.
            box.setChecked(box.getText().toString().equals("موبایل") || box.getText().toString().equals("کتاب"));
        }
        // The dialog lists the shop's categories, parent and children together, in the server's
        // order.
        assertEquals(Arrays.asList("دیجیتال", "موبایل", "لپ تاپ", "کتاب"), names);
        reload(a, () -> dialog.findViewById(R.id.apply_filter_card).performClick());
        // Two ticked categories return the union of their products, and the card joins their names
        // with a Persian comma.
        assertEquals(products(12, 11, 9, 8, 6, 5, 3, 2), titles(a));
        assertEquals("موبایل، کتاب", ((TextView) a.findViewById(R.id.cat_filter_tv)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedFirstPageOffersARetryFailedLaterPageIsAskedAgain() {
        AppSettings.getInstance(app).setProtocol(REFUSED);
        ListingActivity a = open(ListingActivity.class, new Intent().putExtra("isWoo", true));
        // The first page fails, so the error view with its retry button shows.
        assertTrue(waitUntil(() -> shown(a, R.id.error_ll)));
        AppSettings.getInstance(app).setProtocol("http://");
        // Retry asks for the first page again with the working prefix.
        reload(a, () -> a.findViewById(R.id.retry).performClick());
        assertEquals(10, titles(a).size());

        // A later page that fails is asked for again on the next scroll.
        List<Request<?>> finished = new ArrayList<>();
        // Listening on the app's shared Volley queue shows when the failed page request is done,
        // so the working prefix is not put back while it is still in flight.
        General.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                finished.add(request);
            }
        });
        AppSettings.getInstance(app).setProtocol(REFUSED);
        ((RecyclerView) a.findViewById(R.id.recyclerArchive)).scrollToPosition(9);
        assertTrue(waitUntil(() -> !finished.isEmpty()));
        AppSettings.getInstance(app).setProtocol("http://");
        // Reaching 13 rows proves the failed second page is asked for again once scrolling
        // resumes.
        assertTrue(scrollUntil(a, 13));
    }

    @Test
    public void archiveListsPageByPageWithPriceFilterAndRetry() {
        AppSettings.getInstance(app).setProtocol(REFUSED);
        ArchiveActivity a = open(ArchiveActivity.class, new Intent().putExtra("title", "فروشگاه").putExtra("isWoo", true));
        assertTrue(waitUntil(() -> shown(a, R.id.error_ll)));
        AppSettings.getInstance(app).setProtocol("http://");
        reload(a, () -> a.findViewById(R.id.retry).performClick());
        // The archive screen shows the same first page after a retry and pages on to all thirteen
        // products.
        assertEquals(products(13, 12, 11, 10, 9, 8, 7, 6, 5, 4), titles(a));
        assertTrue(scrollUntil(a, 13));

        a.findViewById(R.id.tv_price_filter).performClick();
        assertTrue(shown(a, R.id.price_filter_settings_ll));
        ((EditText) a.findViewById(R.id.from_price_et)).setText("۱۰۰۰۰۰۰");
        reload(a, () -> a.findViewById(R.id.filter_card).performClick());
        // A from price of 1,000,000 alone, in Persian digits, leaves products 13, 12 and 11.
        assertEquals(products(13, 12, 11), titles(a));
        assertTrue(shown(a, R.id.dot_price_filter));
        assertFalse(shown(a, R.id.price_filter_settings_ll));

        ArchiveActivity news = open(ArchiveActivity.class, new Intent().putExtra("title", "اخبار").putExtra("isWoo", false).putExtra("term_slug", "news"));
        // The news archive lists six posts for its term and shows no price filter for blog posts.
        assertTrue(waitUntil(() -> titles(news).size() == 6));
        assertFalse(shown(news, R.id.price_filter_ll));
    }

    private static void tap(ActivitySelectCategories a, int position) {
        // Rows come from fresh holders, so a click runs the adapter's listener for that position.
        rows(a, R.id.recyclerView).get(position).performClick();
    }

    @Test
    public void categoryTreeOpensChildrenGoesUpAndOpensTheListing() {
        ActivitySelectCategories a = open(ActivitySelectCategories.class, new Intent().putExtra("isWoo", true));
        // The shop's root has an all row followed by its two top categories.
        assertTrue(waitUntil(() -> titles(a).size() == 3));
        List<String> root = Arrays.asList(a.getString(R.string.all_of), "دیجیتال", "کتاب");
        assertEquals(root, titles(a));
        assertFalse(shown(a, R.id.cat_title_LL));
        tap(a, 1);
        // Opening a parent shows an all row for it plus its children, and a header with the
        // parent's name.
        assertEquals(Arrays.asList(a.getString(R.string.all_of) + " دیجیتال", "موبایل", "لپ تاپ"), titles(a));
        assertTrue(shown(a, R.id.cat_title_LL));
        assertEquals("دیجیتال", ((TextView) a.findViewById(R.id.current_cat_name_tv)).getText().toString());
        a.onBackPressed();
        assertEquals(root, titles(a));
        // Back at a child level goes up to the root instead of closing the screen.
        assertFalse(shown(a, R.id.cat_title_LL) || a.isFinishing());
        tap(a, 1);
        a.findViewById(R.id.return_card).performClick();
        // The return card goes up a level just as back does.
        assertEquals(root, titles(a));

        tap(a, 2);
        Intent listing = shadowOf(a).getNextStartedActivity();
        assertEquals(ListingActivity.class.getName(), listing.getComponent().getClassName());
        // A category without children opens the listing filtered by its slug and title, keeping
        // the shop flag.
        assertEquals("books", listing.getStringExtra("term_slug"));
        assertEquals("کتاب", listing.getStringExtra("term_title"));
        assertTrue(listing.getBooleanExtra("isWoo", false));
        tap(a, 0);
        // The all row at the root opens the listing with no category slug.
        assertNull(shadowOf(a).getNextStartedActivity().getStringExtra("term_slug"));
        a.onBackPressed();
        // Back at the root closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedOrUnreadableCategoriesOfferARetryThatWorks() {
        AppSettings settings = AppSettings.getInstance(app);
        settings.setProtocol(REFUSED);
        ActivitySelectCategories a = open(ActivitySelectCategories.class, new Intent().putExtra("isWoo", false));
        // A refused connection shows the error view.
        assertTrue(waitUntil(() -> shown(a, R.id.error_ll)));
        // The licence checker's address answers JSON that holds no categories.
        settings.setProtocol(app.getString(R.string.LICENSE_CHECKER) + "?");
        a.findViewById(R.id.retry).performClick();
        // Retry hides the error view as soon as the new request starts.
        assertFalse(shown(a, R.id.error_ll));
        // An answer that holds no categories brings the error view back.
        assertTrue(waitUntil(() -> shown(a, R.id.error_ll)));
        settings.setProtocol("http://");
        a.findViewById(R.id.retry).performClick();
        assertTrue(waitUntil(() -> titles(a).size() == 3));
        // The blog's categories come back with the all row first.
        assertEquals(Arrays.asList(a.getString(R.string.all_of), "اخبار", "آموزش"), titles(a));
    }
}
