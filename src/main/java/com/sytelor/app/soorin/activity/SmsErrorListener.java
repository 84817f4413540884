package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SmsErrorListener implements Response.ErrorListener {
    final VerifySms activity;
    final String userToken;
    final String extra;

    SmsErrorListener(VerifySms activity, String userToken, String extra) {
        this.activity = activity;
        this.userToken = userToken;
        this.extra = extra;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showErrorWithRetry(new RetryRunnable(this));
    }
}
