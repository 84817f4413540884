package com.sytelor.app.soorin.activity;

class CodeLoginRetryRunnable implements Runnable{
    final LoginResponseListener listener;

    CodeLoginRetryRunnable(LoginResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Deferred call that reads phone and code when it runs, not when it is created.
        listener.activity.loginWithCode(listener.phone, listener.code);
    }
}
