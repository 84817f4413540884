package com.sytelor.app.soorin.activity;

class SmsVerifyRetryRunnable2 implements Runnable {
    final SmsVerifyListener listener;

    SmsVerifyRetryRunnable2(SmsVerifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Checks the same code again.
        listener.verifySms.verifyCode(listener.code);
    }
}
