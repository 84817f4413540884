package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

/**
 * Drawer item: opens the login screen.
 */
class LoginMenuClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    LoginMenuClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDrawer();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
