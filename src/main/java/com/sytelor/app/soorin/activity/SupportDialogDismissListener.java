/*
 * Keeps a Dialog together with a SupportDialogClickListener. A click on the view this listener is
 * set on dismisses that same dialog instance.
 */
package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The support dialog's button: closes the dialog.
 */
class SupportDialogDismissListener implements View.OnClickListener {
    final SupportDialogClickListener owner;
    final Dialog dialog;

    SupportDialogDismissListener(SupportDialogClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
