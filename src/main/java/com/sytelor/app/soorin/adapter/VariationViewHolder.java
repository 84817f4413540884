/*
 * Holds the attribute text and the regular and sale price views of one variation_row layout. The
 * adapter hides the sale price view when a variation is not on sale.
 */
package com.sytelor.app.soorin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.gorganantivirus.sr.android.R;

class VariationViewHolder extends RecyclerView.ViewHolder {
    final TextView attributes;
    final TextView regularPrice;
    final TextView salePrice;

    VariationViewHolder(View view) {
        super(view);
        attributes = view.findViewById(R.id.variation_attr_tv);
        regularPrice = view.findViewById(R.id.variation_regular_price_tv);
        salePrice = view.findViewById(R.id.variation_sale_price_tv);
    }
}
