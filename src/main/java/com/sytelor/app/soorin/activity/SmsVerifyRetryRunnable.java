/*
 * Retry action that reruns verifyCode on the same VerifySms with the code captured by the error
 * listener.
 */
package com.sytelor.app.soorin.activity;

class SmsVerifyRetryRunnable implements Runnable {
    final SmsVerifyErrorListener listener;

    SmsVerifyRetryRunnable(SmsVerifyErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.verifySms.verifyCode(listener.code);
    }
}
