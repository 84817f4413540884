package com.sytelor.app.soorin.activity;

import android.view.View;

/**
 * Back icon of either toolbar type: acts as the back key.
 */
class ToolbarBackClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    ToolbarBackClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
