package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.view.View;

class CancelCommentClickListener implements View.OnClickListener {
    final CommentButtonListener owner;
    final Dialog dialog;

    CancelCommentClickListener(CommentButtonListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
