/*
 * Holds the views of one cart_row layout. They are looked up once when the holder is created, so
 * binding can set them without searching the layout again.
 */
package com.sytelor.app.soorin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.gorganantivirus.sr.android.R;

class CartViewHolder extends RecyclerView.ViewHolder {
    final ImageView image;
    final TextView title;
    final TextView variation;
    final TextView price;
    final TextView count;
    /**
     * Plus, minus and remove are kept as plain Views, since only click listeners are set on them.
     */
    final View plus;
    final View minus;
    final View remove;

    CartViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.cart_image_iv);
        title = view.findViewById(R.id.cart_title_tv);
        variation = view.findViewById(R.id.cart_variation_tv);
        price = view.findViewById(R.id.cart_price_tv);
        count = view.findViewById(R.id.cart_count_tv);
        plus = view.findViewById(R.id.cart_plus_tv);
        minus = view.findViewById(R.id.cart_minus_tv);
        remove = view.findViewById(R.id.cart_remove_tv);
    }
}
