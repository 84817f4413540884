package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

/**
 * Drawer item: the shop's categories.
 */
class ShopCategoriesMenuClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    ShopCategoriesMenuClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDrawer();
        Intent intent = new Intent(activity, ActivitySelectCategories.class);
        intent.putExtra("isWoo", true);
        activity.startActivity(intent);
    }
}
