package com.sytelor.app.soorin.activity;

class ProfileFailRunnable implements Runnable {
    final ProfileSaveListener listener;

    ProfileFailRunnable(ProfileSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.saveProfile();
    }
}
