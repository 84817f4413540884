package com.sytelor.app.soorin.activity;

import android.view.View;

import com.sytelor.app.soorin.utils.General;

class SearchClickListener implements View.OnClickListener {
    final ListingActivity activity;

    SearchClickListener(ListingActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts a new query from page 1 with the field's text and the current filters.
     */
    @Override
    public void onClick(View v) {
        General.hideKeyboard(activity);
        activity.searchText = activity.searchEditText.getText().toString().trim();
        activity.page = 1;
        activity.loadProducts(activity.page, activity.searchText);
    }
}
