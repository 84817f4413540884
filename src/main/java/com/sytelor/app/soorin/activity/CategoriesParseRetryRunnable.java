package com.sytelor.app.soorin.activity;

class CategoriesParseRetryRunnable implements Runnable {
    final CategoriesResponseListener host;

    CategoriesParseRetryRunnable(CategoriesResponseListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.categories.loadCategories();
    }
}
