package com.sytelor.app.soorin.activity;

class ProfileDetailsErrorRetryRunnable implements Runnable {
    final ProfileDetailsErrorListener listener;

    ProfileDetailsErrorRetryRunnable(ProfileDetailsErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadProfile();
    }
}
