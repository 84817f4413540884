package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

/**
 * Drawer item: opens the home screen.
 */
class HomeMenuClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    HomeMenuClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDrawer();
        // Returns to the home screen below, which rebuilds its drawer in onNewIntent.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
