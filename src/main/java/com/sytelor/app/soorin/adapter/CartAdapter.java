/*
 * Shows the cart rows and keeps two copies in step: the in-memory CartItem list and the JSON array
 * stored in the activity's settings. Each row's plus, minus and remove buttons get listeners that
 * call changeCount or remove. Those methods edit the item, notify the RecyclerView and rewrite the
 * stored array at the same index, then refresh the total or reload the screen. getTotalPrice and
 * getItemsJson read only the in-memory list.
 */
package com.sytelor.app.soorin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytelor.app.soorin.activity.ActivityCart;
import com.sytelor.app.soorin.model.CartItem;
import com.sytelor.app.soorin.utils.PriceFormatter;

import ir.gorganantivirus.sr.android.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cart's rows. Their order is the stored cart's, so a count change or a removal edits the
 * stored entry at the same position.
 */
public class CartAdapter extends RecyclerView.Adapter<CartViewHolder> {
    final ActivityCart activity;
    /**
     * Must match the stored cart array in order and length, because a position found here by
     * indexOf is also used on the stored array.
     */
    List<CartItem> items;

    public CartAdapter(ActivityCart activity, List<CartItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setItems(List<CartItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** The sum of count × price, as a plain integer. */
    public String getTotalPrice() {
        // A long total stays exact past int's range. For example, counts 2 and 1 at prices 15000
        // and 40000 give 2×15000 + 1×40000 = 70000.
        long total = 0;
        for (CartItem item : items) {
            // getPrice picks the sale or regular price. A count or price that is not a whole
            // number throws NumberFormatException out of this method.
            total += Long.parseLong(item.getCount()) * Long.parseLong(item.getPrice());
        }
        return String.valueOf(total);
    }

    /** What the checkout page needs of each item: its id, count and variation id. */
    public JSONArray getItemsJson() {
        JSONArray json = new JSONArray();
        try {
            for (CartItem item : items) {
                // count goes as a number, while item_id and variation_id go as the stored strings.
                // A JSONException ends the loop, and the array built so far is returned.
                json.put(new JSONObject().put("item_id", item.getItemId()).put("count", Integer.parseInt(item.getCount())).put("variation_id", item.variationId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** A count below 1 is ignored; removing is the remove control's job. */
    void changeCount(CartItem item, int change) {
        // For example, a count of 1 with change -1 gives 0, so the method returns with nothing
        // changed.
        int count = Integer.parseInt(item.getCount()) + change;
        if (count < 1) {
            return;
        }
        // CartItem does not override equals, so indexOf finds this exact object.
        int position = items.indexOf(item);
        item.setCount(String.valueOf(count));
        notifyItemChanged(position);
        // The stored array is read fresh, changed at the same index and written back. If that
        // index holds no object, the exception is only logged and the array is saved as it was.
        JSONArray stored = activity.settings.getCartItems();
        try {
            stored.getJSONObject(position).put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.settings.setCartItems(stored);
        // The total is refreshed only after the stored cart is saved.
        activity.updateTotal();
    }

    /** Removing the last item reloads the screen, which then shows the empty cart. */
    void remove(CartItem item) {
        // Found by identity, as in changeCount. The row and the stored entry are then removed at
        // this same position to keep both copies aligned.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
        JSONArray stored = activity.settings.getCartItems();
        // Removes by index, so the stored entry that sat at the row's position is the one dropped.
        stored.remove(position);
        activity.settings.setCartItems(stored);
        if (items.isEmpty()) {
            activity.loadCart();
        } else {
            activity.updateTotal();
        }
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartViewHolder(LayoutInflater.from(activity).inflate(R.layout.cart_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        CartItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.variation.setText(item.variation);
        // A null variation hides the line; any non-null text, even empty, shows it.
        holder.variation.setVisibility(item.variation == null ? View.GONE : View.VISIBLE);
        holder.price.setText(PriceFormatter.format(item.getPrice()) + " " + activity.settings.getCurrency());
        holder.count.setText(item.getCount());
        // Glide ties the image load to the activity's lifecycle.
        Glide.with(activity).load(item.getImageLink()).into(holder.image);
        // New listeners are set on every bind, so a recycled row acts on the item it now shows.
        holder.plus.setOnClickListener(new CartCountClickListener(this, item, 1));
        holder.minus.setOnClickListener(new CartCountClickListener(this, item, -1));
        holder.remove.setOnClickListener(new CartRemoveClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
