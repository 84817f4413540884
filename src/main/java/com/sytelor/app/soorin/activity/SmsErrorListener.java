/*
 * On any Volley error from the SMS code check, shows the retry view of VerifySms with a runnable
 * bound to this listener, which holds the phone and code.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SmsErrorListener implements Response.ErrorListener {
    final VerifySms activity;
    final String phone;
    final String code;

    SmsErrorListener(VerifySms activity, String phone, String code) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showErrorWithRetry(new CodeLoginErrorRetryRunnable(this));
    }
}
