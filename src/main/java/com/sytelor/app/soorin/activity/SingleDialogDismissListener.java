/*
 * Closes the dialog it was given, then asks the single-post activity to refresh its content. The
 * dialog is always dismissed before the refresh.
 */
package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.view.View;

class SingleDialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final SingleActivity activity;

    SingleDialogDismissListener(SingleActivity singleActivity, Dialog dialog) {
        this.activity = singleActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.refreshContent();
    }
}
