/*
 * Retry action for a failed blog post render; running it calls loadPost on the listener's activity
 * again.
 */
package com.sytelor.app.soorin.activity;

class BlogRetryRunnable implements Runnable {
    final SingleResponseListener host;

    BlogRetryRunnable(SingleResponseListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.loadPost();
    }
}
