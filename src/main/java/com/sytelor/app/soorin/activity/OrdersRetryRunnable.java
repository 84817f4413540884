package com.sytelor.app.soorin.activity;

class OrdersRetryRunnable implements Runnable {
    final ActivityLastOrders activity;

    OrdersRetryRunnable(ActivityLastOrders activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadOrders();
    }
}
