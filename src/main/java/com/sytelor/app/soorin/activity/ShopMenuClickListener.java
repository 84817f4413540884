package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

/**
 * Drawer item: the shop's listing.
 */
class ShopMenuClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    ShopMenuClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDrawer();
        Intent intent = new Intent(activity, ListingActivity.class);
        intent.putExtra("isWoo", true);
        activity.startActivity(intent);
    }
}
