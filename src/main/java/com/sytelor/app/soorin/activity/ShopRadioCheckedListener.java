package com.sytelor.app.soorin.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Search dialog: checking the shop radio unchecks the other one.
 */
class ShopRadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BaseDrawerActivity activity;
    final RadioButton other;

    ShopRadioCheckedListener(BaseDrawerActivity activity, RadioButton other) {
        this.activity = activity;
        this.other = other;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            other.setChecked(false);
        }
    }
}
