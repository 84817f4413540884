/*
 * Volley error callback for SMS code verification. It keeps the entered code so the retry runnable
 * can resend the same code.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SmsVerifyErrorListener implements Response.ErrorListener {
    final VerifySms verifySms;
    final String code;

    SmsVerifyErrorListener(VerifySms verifySms, String code) {
        this.verifySms = verifySms;
        this.code = code;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        verifySms.showErrorWithRetry(new SmsVerifyRetryRunnable(this));
    }
}
