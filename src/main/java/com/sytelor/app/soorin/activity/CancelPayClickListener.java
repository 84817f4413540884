package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.view.View;

/** Closes the confirm dialog; the cart stays as it is. */
class CancelPayClickListener implements View.OnClickListener {
    final ActivityCart cart;
    final Dialog dialog;

    CancelPayClickListener(ActivityCart cart, Dialog dialog) {
        this.cart = cart;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
