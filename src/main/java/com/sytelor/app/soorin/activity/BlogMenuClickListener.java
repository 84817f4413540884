package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

/**
 * Drawer item: the blog's listing.
 */
class BlogMenuClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    BlogMenuClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDrawer();
        Intent intent = new Intent(activity, ListingActivity.class);
        intent.putExtra("isWoo", false);
        activity.startActivity(intent);
    }
}
