/*
 * A Volley string request that posts the user's addresses as form parameters: action setAddresses,
 * the user id from settings, and the JSON payload as text.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SaveAddressesRequest extends StringRequest {
    final ActivityAddresses addresses;
    final JSONObject payload;

    SaveAddressesRequest(ActivityAddresses addresses, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, JSONObject payload) {
        super(method,url,listener,errorListener);
        this.addresses = addresses;
        this.payload = payload;
    }
    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("action", "setAddresses");
        params.put("userId", addresses.settings.getUserId());
        // Concatenating with "" turns the payload into its JSON text, and a null payload would
        // become the text "null".
        params.put("json", payload+"");
        return params;
    }
}
