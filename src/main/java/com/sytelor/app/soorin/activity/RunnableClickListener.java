/*
 * Click listener on the splash screen that runs whatever action it was built with each time its
 * view is clicked.
 */
package com.sytelor.app.soorin.activity;

import android.view.View;

class RunnableClickListener implements View.OnClickListener {
    final SplashActivity activity;
    final Runnable runnable;

    RunnableClickListener(SplashActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        runnable.run();
    }
}
