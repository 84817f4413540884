/*
 * Submits the cart's items when the confirm control of a dialog is clicked, then closes that
 * dialog.
 */
package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.view.View;

import com.sytelor.app.soorin.adapter.CartAdapter;

import org.json.JSONArray;

class CartSubmitClickListener implements View.OnClickListener {
    final ActivityCart cart;
    final Dialog dialog;

    CartSubmitClickListener(ActivityCart cart, Dialog dialog) {
        this.cart = cart;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no adapter attached nothing is sent and the dialog stays open; the cast below
        // assumes any attached adapter is a CartAdapter.
        if (cart.cartList.getAdapter() != null) {

            JSONArray items = ((CartAdapter) cart.cartList.getAdapter()).getItemsJson();

            cart.submitCart(items.toString());
            dialog.dismiss();
        }
    }
}
