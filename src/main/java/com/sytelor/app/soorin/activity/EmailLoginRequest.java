package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.sytelor.app.soorin.utils.Encoder;

import java.util.HashMap;
import java.util.Map;

class EmailLoginRequest extends StringRequest {
    final LoginActivity activity;

    EmailLoginRequest(LoginActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("action", "loginByEmail");
        // The field takes an e-mail or a phone number, so its digits are sent as ASCII.
        params.put("username", Encoder.toEnglishDigits(activity.emailOrPhoneField.getText().toString()));
        params.put("password", activity.passwordField.getText().toString());
        return params;
    }
}
