/*
 * Logs out through the activity's settings, then finishes this activity and those below it in the
 * task that share its affinity, before starting the splash screen afresh.
 */
package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    LogoutClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.settings.logout();
        activity.finishAffinity();
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
    }
}
