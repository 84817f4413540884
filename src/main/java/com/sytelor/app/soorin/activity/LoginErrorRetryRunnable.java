package com.sytelor.app.soorin.activity;

class LoginErrorRetryRunnable implements Runnable {
    final MobileNumberErrorListener listener;

    LoginErrorRetryRunnable(MobileNumberErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.submitMobileNumber();
    }
}
