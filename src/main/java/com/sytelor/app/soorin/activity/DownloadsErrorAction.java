package com.sytelor.app.soorin.activity;

class DownloadsErrorAction implements Runnable {
    final DownloadsErrorListener listener;

    DownloadsErrorAction(DownloadsErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.downloads.loadDownloads();
    }
}
