package com.sytelor.app.soorin.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final ListingActivity activity;

    SearchTextWatcher(ListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Emptying the field after a search brings the unsearched list back.
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() == 0 && activity.searchText != null && activity.searchText.length() > 0) {
            activity.searchButton.callOnClick();
        }
    }
}
