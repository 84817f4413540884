package com.sytelor.app.soorin.activity;

import android.view.View;

class CartRefreshClickListener implements View.OnClickListener {
    final ActivityCart cart;

    CartRefreshClickListener(ActivityCart cart) {
        this.cart = cart;
    }

    @Override
    public void onClick(View v) {
        // On the empty cart this control shows on, clearCart brings the last cart back.
        cart.settings.clearCart();
        cart.loadCart();
    }
}
