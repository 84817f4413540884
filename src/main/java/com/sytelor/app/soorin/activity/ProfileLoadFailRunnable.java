package com.sytelor.app.soorin.activity;

class ProfileLoadFailRunnable implements Runnable {
    final ProfileDetailsListener listener;

    ProfileLoadFailRunnable(ProfileDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadProfile();
    }
}
