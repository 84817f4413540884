/*
 * Shows the cart kept in local settings and hands it off to a web checkout. loadCart turns the
 * settings' cart JSON array into CartItem objects for a CartAdapter. It also switches the
 * empty-cart panel and offers to reload the last cart, then calls updateTotal to write the
 * adapter's total. applyFees describes the tax and transport settings once, at creation.
 * submitCart builds a checkout URL from base64-encoded ids and the user id, starts it and clears
 * the cart. showConfirmDialog asks before paying.
 */
package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytelor.app.soorin.adapter.CartAdapter;
import com.sytelor.app.soorin.model.CartItem;
import com.sytelor.app.soorin.utils.General;
import com.sytelor.app.soorin.utils.PriceFormatter;

import ir.gorganantivirus.sr.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCart extends BaseDrawerActivity {
    RecyclerView cartList;
    TextView amountView;
    TextView transportView;
    /**
     * Checked for null in onResume, where any queued callbacks and messages are removed before the
     * cart is reloaded.
     */
    Handler handler;
    TextView taxView;

    /**
     * Sets the tax and transport views from their settings objects. An empty settings object
     * leaves its view as laid out. An empty, "no_*" or unknown type hides the view. Any exception
     * while reading, such as a missing key, is swallowed and leaves that view unchanged. Example:
     * percent_tax with percent "9" replaces "xxx" in tax_percent_text with "9%".
     */
    private void applyFees() {
        JSONObject tax = this.settings.getTaxSettings();
        if (tax.length() != 0) {
            try {
                String type = tax.get("type").toString();
                if (!type.equalsIgnoreCase("") && !type.equalsIgnoreCase("no_tax")) {
                    if (type.equalsIgnoreCase("percent_tax")) {
                        String percent = tax.get("percent").toString();
                        this.taxView.setText(this.getString(R.string.tax_percent_text).replace("xxx", percent + "%"));
                    } else if (type.equalsIgnoreCase("custom_tax")) {
                        String custom = tax.get("custom").toString();
                        // The custom text is not shown inline. The underlined show_details link
                        // passes it to CustomTaxDialogClickListener.
                        this.taxView.setText(Html.fromHtml(this.getString(R.string.tax_will_added) + " <u>" + this.getString(R.string.show_details) + "</u>"));
                        this.taxView.setOnClickListener(new CustomTaxDialogClickListener(this, custom));
                    } else {
                        this.taxView.setVisibility(View.GONE);
                    }
                } else {
                    this.taxView.setVisibility(View.GONE);
                }
            } catch (Exception exception) {
            }
        }
        JSONObject transport = this.settings.getTransportSettings();
        if (transport.length() != 0) {
            try {
                String type = transport.get("type").toString();
                if (!type.equalsIgnoreCase("") && !type.equalsIgnoreCase("no_transport")) {
                    if (type.equalsIgnoreCase("percent_transport")) {
                        String percent = transport.get("percent").toString();
                        this.transportView.setText(this.getString(R.string.transport_example_text).replace("xxx", percent + "%"));
                    } else if (type.equalsIgnoreCase("custom_transport")) {
                        String custom = transport.get("custom").toString();
                        this.transportView.setText(Html.fromHtml(this.getString(R.string.transport_fee_will_add) + " <u>" + this.getString(R.string.show_details) + "</u>"));
                        this.transportView.setOnClickListener(new TransportFeeClickListener(this, custom));
                    } else if (type.equalsIgnoreCase("constant_transport")) {
                        // The text is the constant amount, the currency and the
                        // transport_fee_constant string, joined by single spaces.
                        String constant = transport.get("constant").toString() + " " + this.settings.getCurrency() + " " + this.getString(R.string.transport_fee_constant);
                        this.transportView.setText(constant);
                    } else {
                        this.transportView.setVisibility(View.GONE);
                    }
                } else {
                    this.transportView.setVisibility(View.GONE);
                }
            } catch (Exception exception) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addContentLayout(R.layout.activity_cart);
        this.cartList = (RecyclerView) this.findViewById(R.id.recyclerViewCart);
        this.amountView = (TextView) this.findViewById(R.id.amount_all_tv);
        this.taxView = (TextView) this.findViewById(R.id.tax_tv);
        this.transportView = (TextView) this.findViewById(R.id.transport_tv);
        this.setupToolbar(this, this.getString(R.string.cart));
        this.populateDrawerMenu();
        this.applyFees();
        this.findViewById(R.id.buyCart).setOnClickListener(new CartCheckoutClickListener(this));
        this.findViewById(R.id.close_cart).setOnClickListener(new CloseCartClickListener(this));
        // onResume follows onCreate and loads the cart again, so that second pass goes through the
        // adapter's setItems branch.
        this.loadCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        this.loadCart();
    }

    /**
     * Rebuilds the list from settings on every call. The first non-empty load creates the adapter
     * and layout manager, and later loads pass the new list to setItems. "count" must be numeric
     * for getInt. Any JSONException is raised while parsing, before any view changes, so it leaves
     * the screen as it was and is only printed.
     */
    public void loadCart() {
        try {
            JSONArray items = this.settings.getCartItems();
            List<CartItem> cartItems = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                CartItem cartItem = new CartItem();
                cartItem.setItemId(item.getString("item_id"));
                cartItem.setCount(String.valueOf(item.getInt("count")));
                cartItem.setTitle(item.getString("title"));
                cartItem.setImageLink(item.getString("imglink"));
                cartItem.setRegularPrice(item.getString("regular_price"));
                cartItem.setSalePrice(item.getString("sale_price"));
                // isNull is true both for an absent key and for a JSON null, so in either case the
                // CartItem field stays unset.
                if (!item.isNull("variation")) {
                    cartItem.variation = item.getString("variation");
                }
                if (!item.isNull("variation_id")) {
                    cartItem.variationId = item.get("variation_id").toString();
                }
                cartItems.add(cartItem);
            }
            if (cartItems.size() > 0) {
                this.findViewById(R.id.no_item_in_cart).setVisibility(View.GONE);
                if (this.cartList.getAdapter() != null) {
                    ((CartAdapter) this.cartList.getAdapter()).setItems(cartItems);
                } else {
                    this.findViewById(R.id.no_item_in_cart).setVisibility(View.GONE);
                    CartAdapter cartAdapter = new CartAdapter(this, cartItems);
                    this.cartList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    this.cartList.setAdapter(cartAdapter);
                }
            } else {
                this.findViewById(R.id.no_item_in_cart).setVisibility(View.VISIBLE);
                // An existing adapter is emptied too, so the old rows and total go.
                if (this.cartList.getAdapter() != null) {
                    ((CartAdapter) this.cartList.getAdapter()).setItems(cartItems);
                }
                // Only the exact text "[]" counts as no last cart. Any other stored value shows
                // the reload panel.
                if (this.settings.getLastCart().equalsIgnoreCase("[]")) {
                    this.findViewById(R.id.reloadLastCart_ll).setVisibility(View.GONE);
                } else {
                    this.findViewById(R.id.reloadLastCart_ll).setVisibility(View.VISIBLE);
                    this.findViewById(R.id.reloadLastCart_ll).setOnClickListener(new CartRefreshClickListener(this));
                }
                this.findViewById(R.id.un_paid_ll).setOnClickListener(new OrdersClickListener(this));
            }
            this.updateTotal();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no adapter yet, or an empty or null total, the method returns early and the amount view
     * keeps its previous text.
     */
    public void updateTotal() {
        String total = "";
        if (this.cartList.getAdapter() != null) {
            CartAdapter cartAdapter = (CartAdapter) this.cartList.getAdapter();
            total = cartAdapter.getTotalPrice();
        }
        if (total == null || total.length() <= 0) {
            return;
        }
        // The adapter's total is passed through PriceFormatter, replaces "xxxx" in
        // evaluate_amount, and is followed by a space and the currency.
        this.amountView.setText(this.getString(R.string.evaluate_amount).replace("xxxx", PriceFormatter.format(total)) + " " + this.settings.getCurrency());
    }

    /**
     * A signed-out user is sent as userId "0".
     */
    void submitCart(String ids) {
        String userId = "0";
        if (this.settings.isLoggedIn()) {
            userId = this.settings.getUserId();
        }
        // Base64 DEFAULT wraps lines, so newlines are stripped to keep the value on one line, e.g.
        // "12" becomes "MTI=".
        String encodedIds = Base64.encodeToString(ids.getBytes(), Base64.DEFAULT).replace("\n", "");
        String checkoutUrl = General.getInstance().getHostUrl().replace("SoorinApp/", "").replace("SoorinApp", "") + "CheckoutApp?ids=" + encodedIds + "&&userId=" + userId;
        // Open the checkout page in the activity that handles plain web links
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        // The activity that handles a bare https link is resolved first, so the checkout intent
        // can target it explicitly rather than whatever app claims the checkout URL.
        ResolveInfo resolveInfo = this.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(checkoutUrl));
        intent.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name));
        this.startActivity(intent);
        // The cart is cleared right after the checkout page is started, without waiting for any
        // result from it.
        this.settings.clearCart();
    }

    /**
     * The primary colour setting must be hex digits without "#", since "#" is prepended and
     * Color.parseColor throws on malformed input. Both buttons get the dialog so their listeners
     * can act on it.
     */
    void showConfirmDialog(String amount) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_buy);
        String message = this.getString(R.string.are_you_sure_pay);
        dialog.findViewById(R.id.view_side_related_text).setBackgroundColor(Color.parseColor("#" + this.settings.getPrimaryColor()));
        ((TextView) dialog.findViewById(R.id.text)).setText(message.replace("xxxx", PriceFormatter.format(amount) + " " + this.settings.getCurrency() + " "));
        ((TextView) dialog.findViewById(R.id.top_title)).setTextColor(Color.parseColor("#" + this.settings.getPrimaryColor()));
        dialog.findViewById(R.id.yes).setOnClickListener(new CartSubmitClickListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new CancelPayClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Hides the cart icon on the cart screen itself, after the base class has set it up.
     */
    @Override
    public void updateCartIcon(ImageView imageView) {
        super.updateCartIcon(imageView);
        imageView.setVisibility(View.GONE);
    }
}
