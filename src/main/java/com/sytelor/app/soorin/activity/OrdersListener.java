package com.sytelor.app.soorin.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.sytelor.app.soorin.adapter.OrdersAdapter;

import org.json.JSONArray;

class OrdersListener implements Response.Listener<String> {
    final ActivityLastOrders activity;

    OrdersListener(ActivityLastOrders activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideErrorAndLoading();
        try {
            JSONArray orders = new JSONArray(response);
            activity.ordersList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            activity.ordersList.setAdapter(new OrdersAdapter(activity, orders));
        } catch (Exception e) {
            activity.showErrorWithRetry(new OrdersRetryRunnable(activity));
        }
    }
}
