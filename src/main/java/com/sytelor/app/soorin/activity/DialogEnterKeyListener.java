/*
 * Maps the keyboard's search action in a dialog's text field to a click on that dialog's yes_card
 * view.
 */
package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import ir.gorganantivirus.sr.android.R;

class DialogEnterKeyListener implements TextView.OnEditorActionListener {

    final BaseDrawerActivity activity;
    final Dialog dialog;

    DialogEnterKeyListener(BaseDrawerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView view,int actionId,KeyEvent event){
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            dialog.findViewById(R.id.yes_card).callOnClick();
            // Returning true marks the action as consumed. Any other action returns false, so the
            // default editor handling still runs.
            return true;
        } else {
            return false;
        }
    }
}
