package com.sytelor.app.soorin.activity;

import android.view.View;

/**
 * Drawer icon of either toolbar type: opens the drawer.
 */
class DrawerClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    DrawerClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDrawer();
    }
}
