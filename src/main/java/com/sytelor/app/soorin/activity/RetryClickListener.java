package com.sytelor.app.soorin.activity;

import android.view.View;

/**
 * The error view's retry card: runs the screen's retry action.
 */
class RetryClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;
    final Runnable runnable;

    RetryClickListener(BaseDrawerActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        runnable.run();
    }
}
