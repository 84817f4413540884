package com.sytelor.app.soorin.activity;

import android.view.View;

/**
 * Drawer item: opens the search dialog.
 */
class SearchMenuClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    SearchMenuClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDrawer();
        activity.showSearchDialog();
    }
}
