package com.sytelor.app.soorin.activity;

class ProfileLoadErrorRunnable implements Runnable {
    final ProfileDetailsListener listener;

    ProfileLoadErrorRunnable(ProfileDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadProfile();
    }
}
