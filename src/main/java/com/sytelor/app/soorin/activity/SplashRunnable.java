/*
 * Runnable that resends the splash screen's startup request each time it is run.
 */
package com.sytelor.app.soorin.activity;

class SplashRunnable implements Runnable {
    final SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendRequest();
    }
}
