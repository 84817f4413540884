package com.sytelor.app.soorin.activity;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final VerifySms activity;

    ResendClickListener(VerifySms activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestVerificationCode();
    }
}
