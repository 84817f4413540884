/*
 * Builds the form parameters for checking an SMS code for VerifySms, choosing the loginUser or
 * registerUser action by the activity's existFlag.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.sytelor.app.soorin.utils.Encoder;

import java.util.HashMap;
import java.util.Map;

class SmsVerifyRequest extends StringRequest {
    final VerifySms activity;
    final String phone;
    final String code;

    SmsVerifyRequest(VerifySms activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String phone, String code) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // existFlag is trimmed and compared ignoring case, so " TRUE " selects login; any other
        // value registers the user and sends an empty password field.
        if (activity.existFlag.trim().equalsIgnoreCase("true")) {
            params.put("action", "loginUser");
            // The phone goes with ASCII digits, while the code is sent as entered.
            params.put("username", Encoder.toEnglishDigits(phone));
            params.put("code", code);
        } else {
            params.put("action", "registerUser");
            params.put("username", Encoder.toEnglishDigits(phone));
            params.put("code", code);
            params.put("password", "");
        }
        return params;
    }
}
