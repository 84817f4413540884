package com.sytelor.app.soorin.activity;

/**
 * Retry action of the simple page: loads the page again.
 */
class PageRetryRunnable implements Runnable {
    final PageErrorListener owner;

    PageRetryRunnable(PageErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.loadPage();
    }
}
