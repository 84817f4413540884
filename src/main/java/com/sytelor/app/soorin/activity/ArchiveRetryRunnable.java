package com.sytelor.app.soorin.activity;

class ArchiveRetryRunnable implements Runnable {
    final ArchiveErrorListener host;

    ArchiveRetryRunnable(ArchiveErrorListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.reloadPosts();
    }
}
