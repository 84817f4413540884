package com.sytelor.app.soorin.activity;

class ProfileLoadErrorRunnable implements Runnable {
    final ProfileLoadListener2 listener;

    ProfileLoadErrorRunnable(ProfileLoadListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadProfile();
    }
}
