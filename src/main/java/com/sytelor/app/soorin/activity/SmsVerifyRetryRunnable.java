package com.sytelor.app.soorin.activity;

class SmsVerifyRetryRunnable implements Runnable {
    final SmsVerifyErrorListener retry;

    SmsVerifyRetryRunnable(SmsVerifyErrorListener errorListener) {
        retry = errorListener;
    }

    @Override
    public void run() {
        // Retries with the same code the failed request carried.
        retry.verifySms.verifyCode(retry.code);
    }
}
