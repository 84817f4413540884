package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

import com.sytelor.app.soorin.adapter.CartAdapter;

import java.text.NumberFormat;

class CartCheckoutClickListener implements View.OnClickListener {
    final ActivityCart cart;

    CartCheckoutClickListener(ActivityCart cart) {
        this.cart = cart;
    }
    /**
     * Guest checkout set to "yes", or a logged-in user, leads to the confirm dialog. Anyone
     * else is sent to login.
     */
    @Override
    public void onClick(View v) {
        if (cart.settings.getGuestCheckout().equalsIgnoreCase("yes")) {
            String sub = "0";
            if (cart.cartList.getAdapter() != null) {
                sub =  ((CartAdapter) cart.cartList.getAdapter()).getTotalPrice();
            }
            // Without an adapter (an empty cart) the amount is 0. It is grouped in the default
            // locale's style, e.g. 1500000 becomes "1,500,000" in English.
            String pay = NumberFormat.getInstance().format(Long.parseLong(sub));
            cart.showConfirmDialog(pay);
        } else if (cart.settings.isLoggedIn()) {
            String sub = "0";
            if (cart.cartList.getAdapter() != null) {
                sub =  ((CartAdapter) cart.cartList.getAdapter()).getTotalPrice();
            }
            String pay = NumberFormat.getInstance().format(Long.parseLong(sub));
            cart.showConfirmDialog(pay);
        }
        // Go to login page
        else {
            // Records this cart's class name as the return activity before opening login.
            cart.settings.setReturnActivity(cart.getClass().getName());
            Intent loginActivity = new Intent(cart, LoginActivity.class);
            cart.startActivity(loginActivity);
        }
    }
}
