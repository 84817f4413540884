package com.sytelor.app.soorin.activity;

class LoginErrorRetryRunnable implements Runnable {
    final LoginErrorListener2 listener;

    LoginErrorRetryRunnable(LoginErrorListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.submitMobileNumber();
    }
}
