package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SmsCodeErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    SmsCodeErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The retry asks again, marked as a resend.
        activity.showErrorWithRetry(new SmsCodeRetryRunnable(this));
    }
}
