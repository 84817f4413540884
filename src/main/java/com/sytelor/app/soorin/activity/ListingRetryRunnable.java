package com.sytelor.app.soorin.activity;

class ListingRetryRunnable implements Runnable {
    final ListingErrorListener host;

    ListingRetryRunnable(ListingErrorListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.loadProducts(host.page, host.searchText);
    }
}
