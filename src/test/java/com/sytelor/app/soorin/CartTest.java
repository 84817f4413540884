/*
 * Drives the cart and variation screens under Robolectric against cart data written straight into
 * AppSettings, then checks both what the screens show and what they write back to the stored cart
 * and badge. Helpers build stored items, open a screen and flush the main looper, and read one
 * RecyclerView row after idling, so changes made by clicks are laid out before they are read. The
 * tests cover totals and count edits, tax and transport notes, the empty cart with its last-cart
 * reload, the login redirects, the confirm-then-checkout path that clears the cart, and choosing a
 * variation.
 */
package com.sytelor.app.soorin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytelor.app.soorin.activity.ActivityCart;
import com.sytelor.app.soorin.activity.ActivityLastOrders;
import com.sytelor.app.soorin.activity.ActivityVariation;
import com.sytelor.app.soorin.activity.LoginActivity;
import com.sytelor.app.soorin.utils.AppSettings;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.gorganantivirus.sr.android.R;

/**
 * Every test starts from cart state it writes itself through settings(), and no test here sets a
 * user id before storing the cart unless it needs a logged-in path.
 */
public class CartTest extends AppTestBase {
    private AppSettings settings() {
        // AppSettings is the same store the screens read and write, so the assertions on
        // getCartItems and getCartBadge see what the screens saved.
        return AppSettings.getInstance(app);
    }

    /**
     * Builds one stored cart entry in the shape the cart screen reads. An empty sale string means
     * the regular price counts, so item 101 adds 2 × 100,000 while item 102 adds its sale price
     * 180,000 rather than 200,000.
     */
    private static JSONObject item(String id, int count, String regular, String sale) throws Exception {
        return new JSONObject().put("item_id", id).put("count", count).put("title", "محصول " + id)
                .put("imglink", "http://127.0.0.1:8765/img/p.png").put("regular_price", regular).put("sale_price", sale);
    }

    /** A cart with 2 × 100,000 and 1 × 180,000 (on sale from 200,000). */
    private void storeCart() throws Exception {
        // These two entries give the 380,000 total asserted below: 2 × 100,000 + 1 × 180,000.
        settings().setCartItems(new JSONArray().put(item("101", 2, "100000", "")).put(item("102", 1, "200000", "180000")));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the screen has already read the stored cart
        // when it is returned.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs work the screen posted to the main looper during setup, such as the list's
        // first layout.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(ActivityCart cart, int position, int id) {
        // Idle first so the RecyclerView lays out again after a click;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // would throw here.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = cart.findViewById(R.id.recyclerViewCart);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static Intent started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // activity started after the previous check.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void cartListsItemsAndCountAndRemoveUpdateStoredCartAndTotal() throws Exception {
        storeCart();
        ActivityCart cart = open(ActivityCart.class, null);
        RecyclerView list = cart.findViewById(R.id.recyclerViewCart);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("محصول 101", ((TextView) row(cart, 0, R.id.cart_title_tv)).getText().toString());
        // 2 × 100,000 + 180,000 = 380,000, shown with thousands separators.
        assertEquals("مبلغ کل: 380,000 تومان", text(cart, R.id.amount_all_tv));

        row(cart, 0, R.id.cart_plus_tv).performClick();
        assertEquals("3", ((TextView) row(cart, 0, R.id.cart_count_tv)).getText().toString());
        assertEquals(3, settings().getCartItems().getJSONObject(0).getInt("count"));
        // One more of item 101 adds 100,000: 3 × 100,000 + 180,000 = 480,000, and the new count is
        // also written to the stored cart.
        assertEquals("مبلغ کل: 480,000 تومان", text(cart, R.id.amount_all_tv));

        row(cart, 0, R.id.cart_remove_tv).performClick();
        // Removing row 0 drops item 101 from both the adapter and the stored cart, so item 102
        // moves to index 0 and the badge becomes the remaining count, 1.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("102", settings().getCartItems().getJSONObject(0).getString("item_id"));
        assertEquals("1", settings().getCartBadge());
        assertEquals("مبلغ کل: 180,000 تومان", text(cart, R.id.amount_all_tv));

        row(cart, 0, R.id.cart_minus_tv).performClick(); // a count stays at least 1
        assertEquals(1, settings().getCartItems().getJSONObject(0).getInt("count"));
        row(cart, 0, R.id.cart_remove_tv).performClick();
        assertEquals(0, settings().getCartItems().length());
        // Removing the last item leaves an empty stored array and shows the empty view.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.no_item_in_cart).getVisibility());
    }

    @Test
    public void taxAndTransportNotesFollowTheSettings() throws Exception {
        storeCart();
        // Tax and transport settings are read when the cart screen opens, so each group of
        // settings below is followed by opening a new screen.
        settings().setTax(new JSONObject().put("type", "percent_tax").put("percent", "9"));
        settings().setTransport(new JSONObject().put("type", "constant_transport").put("constant", "5000"));
        ActivityCart cart = open(ActivityCart.class, null);
        // A percent tax is shown as its percent in the note, and a constant transport as its
        // amount in tomans.
        assertEquals("9% مالیات به مبلغ اضافه می‌شود.", text(cart, R.id.tax_tv));
        assertEquals("5000 تومان هزینه ارسال", text(cart, R.id.transport_tv));

        settings().setTax(new JSONObject().put("type", "custom_tax").put("custom", "ده درصد ارزش افزوده"));
        settings().setTransport(new JSONObject().put("type", "custom_transport").put("custom", "پست پیشتاز"));
        cart = open(ActivityCart.class, null);
        // A custom tax shows a fixed note with a details link; the custom text itself appears only
        // in the dialog that the click opens.
        assertEquals("مالیات به مبلغ اضافه می‌شود. مشاهده جزئیات", text(cart, R.id.tax_tv));
        cart.findViewById(R.id.tax_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("ده درصد ارزش افزوده", ((TextView) dialog.findViewById(R.id.desc_tv)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        // The yes button closes the details dialog.
        assertFalse(dialog.isShowing());
        cart.findViewById(R.id.transport_tv).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // A custom transport opens the same kind of dialog, titled for the shipping cost and
        // holding the custom text.
        assertEquals("هزینه ارسال", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("پست پیشتاز", ((TextView) dialog.findViewById(R.id.desc_tv)).getText().toString());

        settings().setTax(new JSONObject().put("type", "no_tax"));
        settings().setTransport(new JSONObject().put("type", "percent_transport").put("percent", "2"));
        cart = open(ActivityCart.class, null);
        // no_tax hides the tax note entirely, while a percent transport shows its percent.
        assertEquals(View.GONE, cart.findViewById(R.id.tax_tv).getVisibility());
        assertEquals("2% هزینه ارسال به مبلغ اضافه می‌شود.", text(cart, R.id.transport_tv));
    }

    @Test
    public void emptyCartShowsEmptyViewReloadsLastCartAndLinksOrders() throws Exception {
        // No cart, no last cart and no user id: the empty view shows and the reload-last-cart row
        // stays hidden.
        ActivityCart cart = open(ActivityCart.class, null);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.no_item_in_cart).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.reloadLastCart_ll).getVisibility());
        cart.findViewById(R.id.un_paid_ll).performClick();
        // With no user id, the unpaid-orders link sends the user to login instead of the orders
        // list.
        assertEquals(LoginActivity.class.getName(), started(cart).getComponent().getClassName());

        storeCart();
        // clearCart empties the cart but keeps a copy as the last cart, which is why the reload
        // row appears on the next screen.
        settings().clearCart(); // what checkout does
        settings().setUserId("7");
        cart = open(ActivityCart.class, null);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.reloadLastCart_ll).getVisibility());
        cart.findViewById(R.id.buyCart).performClick(); // nothing to pay
        // Buying with an empty cart opens a dialog instead of starting checkout.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        cart.findViewById(R.id.un_paid_ll).performClick();
        // Once a user id is set, the same link opens the last-orders list.
        assertEquals(ActivityLastOrders.class.getName(), started(cart).getComponent().getClassName());
        cart.findViewById(R.id.reloadLastCart_ll).performClick();
        assertEquals(View.GONE, cart.findViewById(R.id.no_item_in_cart).getVisibility());
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.recyclerViewCart)).getAdapter().getItemCount());
        // Reloading puts both entries of the last cart back into the list and into the stored
        // cart, and hides the empty view.
        assertEquals(2, settings().getCartItems().length());
    }

    @Test
    public void guestWithoutGuestCheckoutIsSentToLogin() throws Exception {
        storeCart();
        ActivityCart cart = open(ActivityCart.class, null);
        cart.findViewById(R.id.buyCart).performClick();
        // Without a user id and without guest checkout turned on, buying goes to login before any
        // confirm dialog.
        assertEquals(LoginActivity.class.getName(), started(cart).getComponent().getClassName());
    }

    @Test
    public void checkoutConfirmsAmountThenOpensCheckoutPageAndClearsCart() throws Exception {
        // The checkout page is opened with an ACTION_VIEW intent, so a browser that handles https
        // must be installed for it to resolve to a component.
        ComponentName browser = registerBrowser();
        // 2 × 1,200,000,000 + 180,000 = 2,400,180,000, which is above Integer.MAX_VALUE
        // (2,147,483,647), so the asserted total is only shown if the sum is not held in an int.
        settings().setCartItems(new JSONArray().put(item("101", 2, "1200000000", "")).put(item("102", 1, "200000", "180000")));
        settings().setUserId("7");
        // The controller is kept so the test can pause and resume this same screen after checkout.
        ActivityController<ActivityCart> screen = Robolectric.buildActivity(ActivityCart.class).setup();
        ActivityCart cart = screen.get();

        cart.findViewById(R.id.buyCart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.text)).getText().toString().contains("2,400,180,000 تومان"));
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        // Declining the confirm dialog leaves both items in the stored cart.
        assertEquals(2, settings().getCartItems().length());

        cart.findViewById(R.id.buyCart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Intent intent = started(cart);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(browser, intent.getComponent());
        Uri page = intent.getData();
        // The page is the CheckoutApp path on the host the app builds from its protocol prefix and
        // HOST_ADDRESS, with the cart and user id in the query.
        assertEquals("http://127.0.0.1:8765/CheckoutApp", page.getScheme() + "://" + page.getAuthority() + page.getPath());
        assertTrue(page.toString().endsWith("&&userId=7"));
        // The ids parameter is Base64 (flag 0 is Base64.DEFAULT) of a JSON array of the cart
        // entries, each keeping its item_id and count.
        JSONArray ids = new JSONArray(new String(Base64.decode(page.getQueryParameter("ids"), 0)));
        assertEquals("101", ids.getJSONObject(0).getString("item_id"));
        assertEquals(2, ids.getJSONObject(0).getInt("count"));
        assertEquals(0, settings().getCartItems().length());
        // Confirming checkout clears the stored cart and empties the badge text.
        assertEquals("", settings().getCartBadge());
        screen.pause().resume(); // back from the checkout page
        // On resume the screen reloads from the now empty stored cart, so the list and the total
        // drop to zero.
        assertEquals(0, ((RecyclerView) cart.findViewById(R.id.recyclerViewCart)).getAdapter().getItemCount());
        assertEquals("مبلغ کل: 0 تومان", text(cart, R.id.amount_all_tv));
    }

    @Test
    public void choosingVariationPutsItInTheCart() throws Exception {
        // Two variations of item 105: 501 is on sale at 99,000 down from 120,000, and 502 is not
        // on sale at 130,000.
        JSONArray variations = new JSONArray()
                .put(new JSONObject().put("variation_id", "501").put("regular_price", "120000").put("sale_price", "99000")
                        .put("isOnSale", "true").put("attr", new JSONArray().put(new JSONObject().put("name", "رنگ").put("option", "قرمز"))))
                .put(new JSONObject().put("variation_id", "502").put("regular_price", "130000").put("sale_price", "")
                        .put("isOnSale", "false").put("attr", new JSONArray().put(new JSONObject().put("name", "رنگ").put("option", "آبی"))));
        // The variation screen takes the variations as a JSON string extra, together with the
        // parent item's id, title and image.
        Intent intent = new Intent(app, ActivityVariation.class).putExtra("variation", variations.toString())
                .putExtra("image", "http://127.0.0.1:8765/img/p.png").putExtra("itemId", "105").putExtra("title", "محصول 5");
        ActivityVariation screen = open(ActivityVariation.class, intent);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Each attribute is shown as name: option.
        assertEquals("رنگ: قرمز", ((TextView) first.findViewById(R.id.variation_attr_tv)).getText().toString());
        assertEquals("120,000 تومان", ((TextView) first.findViewById(R.id.variation_regular_price_tv)).getText().toString());
        assertEquals("99,000 تومان", ((TextView) first.findViewById(R.id.variation_sale_price_tv)).getText().toString());
        // A variation whose isOnSale is false has its sale price view hidden.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.variation_sale_price_tv).getVisibility());

        first.performClick();
        // Tapping a variation adds it to the cart, shows a toast and closes the screen.
        assertTrue(screen.isFinishing());
        assertEquals("به سبد خرید اضافه شد", ShadowToast.getTextOfLatestToast());
        JSONObject stored = settings().getCartItems().getJSONObject(0);
        assertEquals("105", stored.getString("item_id"));
        // The stored entry keeps the parent item's id and records the chosen variation's id next
        // to it.
        assertEquals("501", stored.getString("variation_id"));

        ActivityCart cart = open(ActivityCart.class, null);
        assertEquals("رنگ: قرمز", ((TextView) row(cart, 0, R.id.cart_variation_tv)).getText().toString());
        // The cart shows the variation's attribute under the title and counts its sale price, 1 ×
        // 99,000.
        assertEquals("مبلغ کل: 99,000 تومان", text(cart, R.id.amount_all_tv));
    }
}
