package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

/**
 * Goes back to the login screen to enter another number.
 */
class ChangeNumberClickListener implements View.OnClickListener {
    final VerifySms activity;

    ChangeNumberClickListener(VerifySms activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
