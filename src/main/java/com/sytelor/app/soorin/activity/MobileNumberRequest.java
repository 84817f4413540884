/*
 * Volley string request for the login screen that asks the server to send a registration SMS for
 * the given username.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MobileNumberRequest extends StringRequest {
    final LoginActivity activity;
    final String username;

    MobileNumberRequest(LoginActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String username) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.username = username;
    }
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("action", "sendRegisterSms");
        params.put("username", username);

        return params;
    }
}
