/*
 * Remove handler for one cart row. It hands its item to CartAdapter.remove, which drops it from
 * the list and the stored cart at the same position.
 */
package com.sytelor.app.soorin.adapter;

import android.view.View;

import com.sytelor.app.soorin.model.CartItem;

class CartRemoveClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartItem item;

    CartRemoveClickListener(CartAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.remove(item);
    }
}
