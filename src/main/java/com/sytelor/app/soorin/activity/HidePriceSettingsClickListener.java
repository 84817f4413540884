package com.sytelor.app.soorin.activity;

import android.view.View;

class HidePriceSettingsClickListener implements View.OnClickListener {
    final ListingActivity activity;

    HidePriceSettingsClickListener(ListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hidePriceSettings();
    }
}
