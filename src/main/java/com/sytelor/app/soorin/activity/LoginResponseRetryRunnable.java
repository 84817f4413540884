package com.sytelor.app.soorin.activity;

class LoginResponseRetryRunnable implements Runnable {
    final LoginResponseListener2 listener;

    LoginResponseRetryRunnable(LoginResponseListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.submitMobileNumber();
    }
}
