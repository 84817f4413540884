/*
 * Runnable that moves the splash screen on by calling openNextScreen on the activity it holds.
 */
package com.sytelor.app.soorin.activity;

class SplashStartRunnable implements Runnable {
    final SplashActivity activity;

    SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openNextScreen();
    }
}
