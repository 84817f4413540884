package com.sytelor.app.soorin.activity;

class DownloadsRetryRunnable implements Runnable {
    final DownloadsResponseListener listener;

    DownloadsRetryRunnable(DownloadsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.downloads.loadDownloads();
    }
}
