package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SmsVerifyErrorListener implements Response.ErrorListener {
    final VerifySms verifySms;
    final String code;

    SmsVerifyErrorListener(VerifySms sms, String s) {
        verifySms = sms;
        code = s;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any network or server error offers a retry that resends the same code.
        verifySms.showErrorWithRetry(new SmsVerifyRetryRunnable(this));
    }
}
