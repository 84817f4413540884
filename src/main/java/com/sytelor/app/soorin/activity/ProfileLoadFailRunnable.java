package com.sytelor.app.soorin.activity;

class ProfileLoadFailRunnable implements Runnable {
    final ProfileLoadListener2 listener;

    ProfileLoadFailRunnable(ProfileLoadListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadProfile();
    }
}
