package com.sytelor.app.soorin.activity;

import android.view.View;

class CloseCartClickListener implements View.OnClickListener {
    final ActivityCart cart;

    CloseCartClickListener(ActivityCart cart) {
        this.cart = cart;
    }

    @Override
    public void onClick(View v) {
        cart.finish();
    }
}
