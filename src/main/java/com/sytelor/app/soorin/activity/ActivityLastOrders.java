/*
 * Lists the user's past orders. onCreate sets up the layout, finds the RecyclerView and builds the
 * toolbar and drawer, then loadOrders posts an OrdersRequest. OrdersListener and
 * OrdersErrorListener receive the reply or the failure.
 */
package com.sytelor.app.soorin.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

public class ActivityLastOrders extends BaseDrawerActivity {
    /**
     * Found before loadOrders runs, and Volley delivers replies on the main thread after onCreate
     * returns, so it is set by then.
     */
    RecyclerView ordersList;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addContentLayout(R.layout.activity_last_orders);
        this.ordersList = (RecyclerView) this.findViewById(R.id.last_orders_recycler);
        this.setupToolbar(this, this.getString(R.string.last_orders));
        this.populateDrawerMenu();
        this.loadOrders();
    }

    /**
     * Caching is off so each open lists the server's current orders.
     */
    void loadOrders() {
        this.showLoading();
        Request<String> request = new OrdersRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new OrdersListener(this), new OrdersErrorListener(this));
        request.setShouldCache(false);
        General.getInstance().addToRequestQueue(request);
    }
}
