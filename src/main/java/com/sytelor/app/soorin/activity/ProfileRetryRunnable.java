package com.sytelor.app.soorin.activity;

class ProfileRetryRunnable implements Runnable {
    final ProfileSaveListener listener;

    ProfileRetryRunnable(ProfileSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.saveProfile();
    }
}
