/*
 * Plus or minus handler for one cart row. It passes its item and its fixed step to
 * CartAdapter.changeCount, which ignores a step that would take the count below 1.
 */
package com.sytelor.app.soorin.adapter;

import android.view.View;

import com.sytelor.app.soorin.model.CartItem;

class CartCountClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartItem item;
    final int change;

    CartCountClickListener(CartAdapter adapter, CartItem item, int change) {
        this.adapter = adapter;
        this.item = item;
        this.change = change;
    }

    @Override
    public void onClick(View v) {
        adapter.changeCount(item, change);
    }
}
