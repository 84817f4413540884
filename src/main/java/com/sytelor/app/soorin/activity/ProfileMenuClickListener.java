package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

/**
 * Drawer item: opens the profile.
 */
class ProfileMenuClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    ProfileMenuClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDrawer();
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }
}
