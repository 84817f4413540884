/*
 * Handles the add-to-cart tap of SingleProductView, using the product JSON captured at bind time.
 * A product with variations goes to a separate screen, which receives the variation list as JSON
 * text. Any other product updates the cart array kept in AppSettings: the array is saved back, the
 * host activity's cart dot is refreshed when present, and a toast is shown. A missing key throws
 * JSONException, which is printed and ends the tap before anything is saved.
 */
package app.shop.ui.common.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sytelor.app.soorin.activity.ActivityVariation;
import com.sytelor.app.soorin.activity.BaseDrawerActivity;
import com.sytelor.app.soorin.utils.AppSettings;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the product to the stored cart (one more if it is there already). A product with
 * variations is added from the variation screen instead.
 */
class AddToCartClickListener implements View.OnClickListener {
    final SingleProductView owner;
    final JSONObject product;

    AddToCartClickListener(SingleProductView owner, JSONObject product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        try {
            JSONArray variations = product.getJSONArray("variations");
            // Any non-empty variations array leads to ActivityVariation. The product must have a
            // variations key, even an empty one, or the tap only prints the exception.
            if (variations.length() > 0) {
                Intent intent = new Intent(owner.getActivity(), ActivityVariation.class);
                intent.putExtra("variation", variations.toString());
                intent.putExtra("image", product.getString("image"));
                intent.putExtra("itemId", product.getString("id"));
                intent.putExtra("title", product.getString("title"));
                owner.startActivity(intent);
                return;
            }
            AppSettings settings = AppSettings.getInstance(owner.getActivity());
            JSONArray cart = settings.getCartItems();
            JSONObject item = null;
            // Looks for a cart entry with the same item_id. The loop does not stop at a match, so
            // when several entries share the id, the last one is used.
            for (int i = 0; i < cart.length(); i++) {
                if (cart.getJSONObject(i).getString("item_id").equals(product.getString("id"))) {
                    item = cart.getJSONObject(i);
                }
            }
            if (item != null) {
                // The matching entry is changed in place inside the cart array, so saving the
                // array below stores the new count; a count of 2 becomes 3.
                item.put("count", item.getInt("count") + 1);
            } else {
                // A new entry starts at count 1 and copies the title, the image link and both
                // prices from the product as strings.
                cart.put(new JSONObject().put("item_id", product.getString("id")).put("count", 1)
                        .put("title", product.getString("title")).put("imglink", product.getString("image"))
                        .put("regular_price", product.getString("regular_price")).put("sale_price", product.getString("sale_price")));
            }
            // Writes the whole updated array back through AppSettings.
            settings.setCartItems(cart);
            // Refreshes the toolbar's cart dot, as onResume does, where the toolbar shows the cart.
            BaseDrawerActivity activity = (BaseDrawerActivity) owner.getActivity();
            // The host must be a BaseDrawerActivity for the cast above. A null dot view means
            // there is no cart icon to refresh.
            if (activity.cartDotView != null) {
                activity.updateCartIcon(activity.cartDotView);
            }
            Toast.makeText(owner.getActivity(), R.string.product_added_to_cart, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
