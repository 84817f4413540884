package com.sytelor.app.soorin.activity;

class PendingCallRunnable implements Runnable{
    final LoginResponseListener pending;

    PendingCallRunnable(LoginResponseListener lc) {
        pending = lc;
    }

    @Override
    public void run() {
        // Deferred call that reads userToken and extra when it runs, not when it is created.
        pending.activity.changeNumber(pending.userToken, pending.extra);
    }
}
