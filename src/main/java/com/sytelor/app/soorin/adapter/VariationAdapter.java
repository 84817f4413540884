/*
 * Lists a product's variations with their attribute text and prices, and strikes through the
 * regular price when a variation is on sale. A row click goes through VariationClickListener to
 * addToCart. addToCart reads the stored cart JSON from the activity's settings and either adds one
 * to the entry with the same variation_id or appends a new entry with this product's id, title and
 * image. It then writes the array back and finishes the activity.
 */
package com.sytelor.app.soorin.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sytelor.app.soorin.activity.ActivityVariation;
import com.sytelor.app.soorin.model.Variation;
import com.sytelor.app.soorin.utils.PriceFormatter;

import ir.gorganantivirus.sr.android.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The product's variations; choosing one adds it to the stored cart and closes the screen. */
public class VariationAdapter extends RecyclerView.Adapter<VariationViewHolder> {
    final ActivityVariation activity;
    final List<Variation> variations;
    /**
     * itemId, image and title describe the product, not a variation; they are copied into every
     * new cart entry.
     */
    final String itemId;
    final String image;
    final String title;

    public VariationAdapter(ActivityVariation activity, List<Variation> variations, String itemId, String image, String title) {
        this.activity = activity;
        this.variations = variations;
        this.itemId = itemId;
        this.image = image;
        this.title = title;
    }

    /** The attributes as "name: option" joined by commas, e.g. "رنگ: قرمز، اندازه: L". */
    String attributes(Variation variation) {
        // An empty attr array gives an empty string.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < variation.attr.length(); i++) {
            JSONObject attr = variation.attr.optJSONObject(i);
            // The separator is added before every attribute but the first. A missing name or
            // option shows as empty text.
            text.append(i > 0 ? "، " : "").append(attr.optString("name")).append(": ").append(attr.optString("option"));
        }
        return text.toString();
    }

    /**
     * Adds one of the variation to the cart (one more if it is there already). The sale price is
     * kept only while the variation is on sale ("true").
     */
    void addToCart(Variation variation) {
        JSONArray cart = activity.settings.getCartItems();
        try {
            JSONObject item = null;
            // The loop does not stop at a match, so if several entries share the id, the last one
            // is the one counted up.
            for (int i = 0; i < cart.length(); i++) {
                // Compared with equals, so the stored variation_id must be the same string. An
                // entry without that key gives optString's empty text.
                if (variation.variationId.equals(cart.getJSONObject(i).optString("variation_id"))) {
                    item = cart.getJSONObject(i);
                }
            }
            if (item != null) {
                // The matched object is edited in place inside cart, so writing cart back saves
                // the new count.
                item.put("count", item.getInt("count") + 1);
            } else {
                // A new entry starts at count 1. sale_price is stored empty when the variation is
                // not on sale.
                cart.put(new JSONObject().put("item_id", itemId).put("count", 1).put("title", title).put("imglink", image)
                        .put("regular_price", variation.regularPrice)
                        .put("sale_price", variation.isOnSale.equalsIgnoreCase("true") ? variation.salePrice : "")
                        .put("variation", attributes(variation)).put("variation_id", variation.variationId));
            }
        } catch (JSONException e) {
            // A JSONException is only logged; the cart is still saved and the screen still closes.
            e.printStackTrace();
        }
        activity.settings.setCartItems(cart);
        Toast.makeText(activity, R.string.product_added_to_cart, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public VariationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VariationViewHolder(LayoutInflater.from(activity).inflate(R.layout.variation_row, parent, false));
    }

    @Override
    public void onBindViewHolder(VariationViewHolder holder, int position) {
        Variation variation = variations.get(position);
        holder.attributes.setText(attributes(variation));
        holder.regularPrice.setText(PriceFormatter.format(variation.regularPrice) + " " + activity.settings.getCurrency());
        if (variation.isOnSale.equalsIgnoreCase("true")) {
            // The flag is set or cleared on both branches because rows are recycled. Without the
            // clear, a struck-through price could carry over to a variation that is not on sale.
            holder.regularPrice.setPaintFlags(holder.regularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.salePrice.setText(PriceFormatter.format(variation.salePrice) + " " + activity.settings.getCurrency());
            holder.salePrice.setVisibility(View.VISIBLE);
        } else {
            holder.regularPrice.setPaintFlags(holder.regularPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.salePrice.setVisibility(View.GONE);
        }
        // The listener is set again on each bind, so a recycled row adds the variation it now
        // shows.
        holder.itemView.setOnClickListener(new VariationClickListener(this, variation));
    }

    @Override
    public int getItemCount() {
        return variations.size();
    }
}
