package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

/**
 * Drawer item: opens the last orders.
 */
class LastOrdersMenuClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    LastOrdersMenuClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDrawer();
        activity.startActivity(new Intent(activity, ActivityLastOrders.class));
    }
}
