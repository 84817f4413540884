/*
 * On a network failure while verifying, shows the SMS screen's error view with a retry that
 * requests the verification code again.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VerifyErrorListener implements Response.ErrorListener {
    final VerifySms activity;

    VerifyErrorListener(VerifySms activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showErrorWithRetry(new VerifyRunnable(this));
    }
}
