/*
 * Retry action from the single post error view; running it calls loadPost on the activity again.
 */
package com.sytelor.app.soorin.activity;

class SingleErrorRetryRunnable implements Runnable {
    final SingleErrorListener host;

    SingleErrorRetryRunnable(SingleErrorListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.loadPost();
    }
}
