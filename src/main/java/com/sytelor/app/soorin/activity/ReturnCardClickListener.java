package com.sytelor.app.soorin.activity;

import android.view.View;

class ReturnCardClickListener implements View.OnClickListener {
    final ActivitySelectCategories activity;

    ReturnCardClickListener(ActivitySelectCategories activity) {
        this.activity = activity;
    }

    // Up one level, like back.
    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
