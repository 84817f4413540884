/*
 * Builds the lost-password POST for the login screen. Volley calls getParams when it builds the
 * body, so the username is read from the activity's email-or-phone field at send time, not when
 * the request is constructed.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.sytelor.app.soorin.utils.Encoder;

import java.util.HashMap;
import java.util.Map;

class SmsCodeRequest extends StringRequest {
    final LoginActivity activity;
    /**
     * Fixed at construction and sent as the text "true" or "false".
     */
    final boolean netError;

    SmsCodeRequest(LoginActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, boolean netError) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.netError = netError;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("action", "lostPassword");
        // The field text goes through Encoder.toEnglishDigits before it is put in the map.
        params.put("username", Encoder.toEnglishDigits(activity.emailOrPhoneField.getText().toString()));
        // Tells the server this is a resend after a failed attempt.
        params.put("retry", "" + netError);
        return params;
    }
}
