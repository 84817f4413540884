package com.sytelor.app.soorin.activity;

import android.view.View;

/**
 * Search icon of either toolbar type: opens the search dialog.
 */
class SearchHeaderClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    SearchHeaderClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSearchDialog();
    }
}
