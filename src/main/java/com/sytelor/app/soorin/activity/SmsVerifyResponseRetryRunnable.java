/*
 * Retry action that runs verification again on the listener's VerifySms screen, using the code the
 * listener holds.
 */
package com.sytelor.app.soorin.activity;

class SmsVerifyResponseRetryRunnable implements Runnable {
    final SmsVerifyListener listener;

    SmsVerifyResponseRetryRunnable(SmsVerifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Checks the same code again.
        listener.verifySms.verifyCode(listener.code);
    }
}
