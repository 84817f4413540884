/*
 * The drawer is closed first, and then WalletActivity is started with the drawer activity as its
 * context.
 */
package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

/**
 * Drawer item: opens the wallet.
 */
class WalletMenuClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    WalletMenuClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDrawer();
        activity.startActivity(new Intent(activity, WalletActivity.class));
    }
}
