/*
 * Posts a form request asking the server to send a registration SMS. It sends action
 * "sendRegisterSms" and the VerifySms phone number as "username".
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.sytelor.app.soorin.utils.Encoder;

import java.util.HashMap;
import java.util.Map;

class RegisterSmsRequest extends StringRequest {
    final VerifySms verifySms;

    RegisterSmsRequest(VerifySms verifySms, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.verifySms = verifySms;
    }

    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        Map params = new HashMap();
        params.put("action", "sendRegisterSms");
        // Concatenating with "" turns phoneNumber into a string, where a null becomes "null",
        // before Encoder.toEnglishDigits is applied.
        params.put("username", Encoder.toEnglishDigits("" + verifySms.phoneNumber));
        return params;
    }
}
