/*
 * Retry action for a failed product render; running it calls loadPost on the listener's activity
 * again.
 */
package com.sytelor.app.soorin.activity;

class ProductRetryRunnable implements Runnable {
    final SingleResponseListener host;

    ProductRetryRunnable(SingleResponseListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.loadPost();
    }
}
