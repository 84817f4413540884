/*
 * Opens the last-orders screen for a logged-in user; otherwise records the cart screen's class
 * name as the return target and sends the user to login.
 */
package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

class OrdersClickListener implements View.OnClickListener {
    final ActivityCart cart;

    OrdersClickListener(ActivityCart cart) {
        this.cart = cart;
    }

    @Override
    public void onClick(View v) {
        if (cart.settings.isLoggedIn()) {
            cart.startActivity(new Intent(cart, ActivityLastOrders.class));
        } else {
            cart.settings.setReturnActivity(cart.getClass().getName());
            Intent intent = new Intent(cart, LoginActivity.class);
            cart.startActivity(intent);
        }
    }
}
