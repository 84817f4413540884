/*
 * Volley string request that posts the checkTokenValidation action with the activity's phone
 * number and the entered code as form fields. The number is read when Volley builds the body.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TokenValidationRequest extends StringRequest {
    final VerifySms verifySms;
    final String code;

    TokenValidationRequest(VerifySms verifySms, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String code) {
        super(method, url, listener, errorListener);
        this.verifySms = verifySms;
        this.code = code;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        Map<String, String> params = new HashMap<>();
        params.put("action", "checkTokenValidation");
        params.put("number", verifySms.phoneNumber);
        // Concatenating with "" makes a null code become the text "null" rather than a null map
        // value.
        params.put("code", "" + code);

        return params;
    }
}
