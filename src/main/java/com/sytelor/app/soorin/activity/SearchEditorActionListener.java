package com.sytelor.app.soorin.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ListingActivity activity;

    SearchEditorActionListener(ListingActivity activity) {
        this.activity = activity;
    }

    // The keyboard's search key does what the search button does.
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchButton.callOnClick();
            return true;
        }
        return false;
    }
}
