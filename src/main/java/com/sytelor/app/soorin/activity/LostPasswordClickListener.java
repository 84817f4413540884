package com.sytelor.app.soorin.activity;

import android.view.View;

/**
 * Asks the server to send a new password by SMS to the user named in the e-mail/phone field.
 */
class LostPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LostPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendSmsCodeRequest(false);
    }
}
