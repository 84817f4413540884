package com.sytelor.app.soorin.activity;

class ProfileErrorRetryRunnable implements Runnable {
    final ProfileSaveErrorListener listener;

    ProfileErrorRetryRunnable(ProfileSaveErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.saveProfile();
    }
}
