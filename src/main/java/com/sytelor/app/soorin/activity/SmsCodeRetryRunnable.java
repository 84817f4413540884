/*
 * Retry action that sends the code request again through the error listener's activity, with the
 * retry flag set to true.
 */
package com.sytelor.app.soorin.activity;

class SmsCodeRetryRunnable implements Runnable {
    final SmsCodeErrorListener listener;

    SmsCodeRetryRunnable(SmsCodeErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.sendSmsCodeRequest(true);
    }
}
