/*
 * Builds the POST form for a Volley string request that asks the server for the user's address of
 * one type. The type is fixed when the request is built. The user ID is read from the activity's
 * settings only when Volley calls getParams, so it reflects the settings at send time.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AddressRequest extends StringRequest {
    final String type;
    final ActivityAddresses activity;

    AddressRequest(ActivityAddresses activityAddresses, int method, String hostUrl, Response.Listener<String> stringListener, Response.ErrorListener errorListener, String type) {
        super(method, hostUrl, stringListener, errorListener);
        this.activity = activityAddresses;
        this.type = type;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> param = new HashMap();
        param.put("action", "getAddress");
        param.put("userId", this.activity.settings.getUserId());
        param.put("type", this.type);
        return param;
    }
}
