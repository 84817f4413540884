package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.view.View;

class CustomTaxDialogDismissListener implements View.OnClickListener {
    final CustomTaxDialogClickListener owner;
    final Dialog dialog;

    CustomTaxDialogDismissListener(CustomTaxDialogClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
