package com.sytelor.app.soorin.activity;

class ProfileExceptionRunnable implements Runnable {
    final ProfileLoadErrorListener2 listener;

    ProfileExceptionRunnable(ProfileLoadErrorListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadProfile();
    }
}
