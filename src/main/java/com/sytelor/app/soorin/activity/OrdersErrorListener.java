package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OrdersErrorListener implements Response.ErrorListener {
    final ActivityLastOrders activity;

    OrdersErrorListener(ActivityLastOrders activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showErrorWithRetry(new OrdersRetryRunnable(activity));
    }
}
