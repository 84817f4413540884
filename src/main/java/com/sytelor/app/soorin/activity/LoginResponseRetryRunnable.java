package com.sytelor.app.soorin.activity;

class LoginResponseRetryRunnable implements Runnable {
    final MobileNumberResponseListener listener;

    LoginResponseRetryRunnable(MobileNumberResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.submitMobileNumber();
    }
}
