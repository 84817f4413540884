package com.sytelor.app.soorin.activity;

import android.view.View;

class EmailLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    EmailLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateEmailLogin()) {
            activity.submitEmailLogin();
        }
    }
}
