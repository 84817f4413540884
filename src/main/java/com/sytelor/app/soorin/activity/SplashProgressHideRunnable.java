/*
 * Retry action for a splash config failure; running it only hides the activity's error and loading
 * views.
 */
package com.sytelor.app.soorin.activity;

class SplashProgressHideRunnable implements Runnable {

    final SplashConfigListener owner;

    SplashProgressHideRunnable(SplashConfigListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.hideErrorAndLoading();
    }
}
