/*
 * Checks the login screen's mobile field before submitting: the text must begin with "0" and have
 * at least ten characters.
 */
package com.sytelor.app.soorin.activity;

import android.view.View;
import android.widget.Toast;

import ir.gorganantivirus.sr.android.R;

class PhoneValidateClickListener implements View.OnClickListener {
    final LoginActivity activity;

    PhoneValidateClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example "0123456789" (ten characters) passes, while "123456789" fails; failing input
        // gets a field error and a keyboard-language hint toast.
        if (activity.mobileField.getText().toString().startsWith("0") && activity.mobileField.getText().toString().length() > 9) {
            activity.submitMobileNumber();
        } else {
            activity.mobileField.setError(activity.getString(R.string.incorrect_number));
            Toast.makeText(activity, activity.getString(R.string.enter_english_keyboard), Toast.LENGTH_SHORT).show();
        }
    }
}
