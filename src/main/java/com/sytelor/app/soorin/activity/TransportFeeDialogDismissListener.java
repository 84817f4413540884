/*
 * Click handler that pairs a Dialog with a TransportFeeClickListener. Each click dismisses the
 * Dialog given at construction.
 */
package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.view.View;

class TransportFeeDialogDismissListener implements View.OnClickListener {
    final TransportFeeClickListener owner;
    final Dialog dialog;

    TransportFeeDialogDismissListener(TransportFeeClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
