/*
 * On a network failure of the mobile-number submission, shows the login screen's error view with a
 * retry action built from this listener.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MobileNumberErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    MobileNumberErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showErrorWithRetry(new LoginErrorRetryRunnable(this));
    }
}
