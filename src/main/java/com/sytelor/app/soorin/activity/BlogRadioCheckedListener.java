package com.sytelor.app.soorin.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Search dialog: checking the blog radio unchecks the other one.
 */
class BlogRadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BaseDrawerActivity activity;
    final RadioButton other;

    BlogRadioCheckedListener(BaseDrawerActivity activity, RadioButton other) {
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
