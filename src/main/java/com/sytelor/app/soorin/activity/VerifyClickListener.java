/*
 * Verify button handler that passes the code input's current text, as typed, to
 * VerifySms.verifyCode.
 */
package com.sytelor.app.soorin.activity;

import android.view.View;

class VerifyClickListener implements View.OnClickListener {
    final VerifySms activity;

    VerifyClickListener(VerifySms activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verifyCode(activity.codeInput.getText().toString());
    }
}
