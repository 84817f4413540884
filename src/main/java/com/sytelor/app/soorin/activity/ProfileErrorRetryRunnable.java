package com.sytelor.app.soorin.activity;

class ProfileErrorRetryRunnable implements Runnable {
    final ProfileLoadErrorListener22 listener;

    ProfileErrorRetryRunnable(ProfileLoadErrorListener22 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.saveProfile();
    }
}
