/*
 * Row click handler for a variation. It passes its variation to VariationAdapter.addToCart, which
 * saves it to the stored cart and closes the screen.
 */
package com.sytelor.app.soorin.adapter;

import android.view.View;

import com.sytelor.app.soorin.model.Variation;

class VariationClickListener implements View.OnClickListener {
    final VariationAdapter adapter;
    final Variation variation;

    VariationClickListener(VariationAdapter adapter, Variation variation) {
        this.adapter = adapter;
        this.variation = variation;
    }

    @Override
    public void onClick(View v) {
        adapter.addToCart(variation);
    }
}
