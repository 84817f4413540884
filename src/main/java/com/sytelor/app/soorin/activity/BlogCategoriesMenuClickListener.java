package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

/**
 * Drawer item: the blog's categories.
 */
class BlogCategoriesMenuClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    BlogCategoriesMenuClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDrawer();
        Intent intent = new Intent(activity, ActivitySelectCategories.class);
        intent.putExtra("isWoo", false);
        activity.startActivity(intent);
    }
}
