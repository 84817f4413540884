package com.sytelor.app.soorin.activity;

import android.content.Intent;

/**
 * Retry action of the home screen when the main items are not valid JSON: loads the
 * config again from the splash screen.
 */
class InvalidItemsRetryRunnable implements Runnable {
    final MainActivity activity;

    InvalidItemsRetryRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }
}
