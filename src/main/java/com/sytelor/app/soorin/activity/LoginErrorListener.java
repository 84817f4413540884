package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.gorganantivirus.sr.android.R;

class LoginErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }
    /**
     * Any network error hides the loading state and shows connection_failed as a toast. No retry
     * is offered.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideErrorAndLoading();
        activity.showMessage(activity.getString(R.string.connection_failed));
    }
}
