package com.sytelor.app.soorin.activity;

class ProfileSaveErrorRetryRunnable implements Runnable {
    final ProfileSaveErrorListener listener;

    ProfileSaveErrorRetryRunnable(ProfileSaveErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.saveProfile();
    }
}
