package com.sytelor.app.soorin.activity;

class ProfileExceptionRunnable implements Runnable {
    final ProfileDetailsErrorListener listener;

    ProfileExceptionRunnable(ProfileDetailsErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadProfile();
    }
}
