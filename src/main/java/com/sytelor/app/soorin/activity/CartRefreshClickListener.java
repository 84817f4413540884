package com.sytelor.app.soorin.activity;

import android.view.View;

class CartRefreshClickListener implements View.OnClickListener {
    final ActivityCart cart;

    CartRefreshClickListener(ActivityCart cart) {
        this.cart = cart;
    }

    @Override
    public void onClick(View v) {
        // The stored cart is cleared before reloading, so the reload starts empty.
        cart.settings.clearCart();
        cart.loadCart();
    }
}
