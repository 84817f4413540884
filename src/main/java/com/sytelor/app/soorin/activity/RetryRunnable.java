package com.sytelor.app.soorin.activity;

class RetryRunnable implements Runnable {
    final SmsErrorListener request;

    RetryRunnable(SmsErrorListener request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.activity.changeNumber(request.userToken, request.extra);

    }
}
