package com.sytelor.app.soorin.activity;

class CategoriesErrorRetryRunnable implements Runnable {
    final CategoriesErrorListener host;

    CategoriesErrorRetryRunnable(CategoriesErrorListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.categories.loadCategories();
    }
}
