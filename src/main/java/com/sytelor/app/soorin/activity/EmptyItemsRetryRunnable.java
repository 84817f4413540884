package com.sytelor.app.soorin.activity;

import android.content.Intent;

/**
 * Retry action of the home screen when the main items are empty: loads the
 * config again from the splash screen.
 */
class EmptyItemsRetryRunnable implements Runnable {
    final MainActivity activity;

    EmptyItemsRetryRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }
}
