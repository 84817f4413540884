/*
 * Runnable that, when run, hides the error and loading views of the activity held by its
 * SplashErrorListener owner.
 */
package com.sytelor.app.soorin.activity;

class DialogProgressHideRunnable implements Runnable {

    final SplashErrorListener owner;

    DialogProgressHideRunnable(SplashErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.hideErrorAndLoading();

    }
}
