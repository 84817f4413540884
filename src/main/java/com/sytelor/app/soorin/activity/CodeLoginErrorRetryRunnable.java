package com.sytelor.app.soorin.activity;

class CodeLoginErrorRetryRunnable implements Runnable {
    final SmsErrorListener listener;

    CodeLoginErrorRetryRunnable(SmsErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loginWithCode(listener.phone, listener.code);

    }
}
