package com.sytelor.app.soorin.activity;

import android.view.View;

/**
 * Opens the price panel; used both for the first binding and after the panel is hidden.
 */
class ShowPriceSettingsClickListener implements View.OnClickListener {
    final ListingActivity activity;

    ShowPriceSettingsClickListener(ListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPriceSettings();
    }
}
