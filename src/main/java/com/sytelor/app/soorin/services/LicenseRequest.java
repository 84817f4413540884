/*
 * Builds a Volley string request whose POST form carries the site domain, the theme string
 * resource and a fixed app flag, while the listeners passed in receive the reply or the error.
 */
package com.sytelor.app.soorin.services;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.gorganantivirus.sr.android.R;

import java.util.HashMap;
import java.util.Map;

class LicenseRequest extends StringRequest {
    final String domain;
    final ServerService service;

    LicenseRequest(ServerService service, int method, String url, Response.Listener listener,
                   Response.ErrorListener errorListener, String domain) {

        super(method, url, listener, errorListener);
        this.service = service;
        this.domain = domain;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley calls this when it builds the POST body, so the theme is read from resources at
        // send time.
        Map<String, String> params = new HashMap<>();
        params.put("domain", domain);
        params.put("theme", service.getString(R.string.THEME));
        params.put("app", "yes");

        return params;
    }
}
