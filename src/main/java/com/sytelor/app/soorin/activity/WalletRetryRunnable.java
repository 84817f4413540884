/*
 * Retry action that reloads the wallet balance on the activity held by the given error listener.
 */
package com.sytelor.app.soorin.activity;

class WalletRetryRunnable implements Runnable {
    final WalletErrorListener listener;

    WalletRetryRunnable(WalletErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadBalance();
    }
}
