/*
 * On any network error, asks the service to send the license check again, unless its retry count
 * has reached exactly three, in which case it stops.
 */
package com.sytelor.app.soorin.services;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ServerErrorListener implements Response.ErrorListener {
    final ServerService service;

    ServerErrorListener(ServerService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (service.retryCount == 3) {
        } else {
            service.checkLicense();
        }
    }
}
