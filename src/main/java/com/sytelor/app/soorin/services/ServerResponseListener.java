/*
 * Parses the license server's JSON reply and acts on its status field. A value of true does
 * nothing and false opens the closing activity. Any other value, or a body that is not valid JSON,
 * sends another check while the service's retry count is not three.
 */
package com.sytelor.app.soorin.services;

import android.content.Intent;

import com.android.volley.Response;
import com.sytelor.app.soorin.activity.FinishAllApp;

import org.json.JSONException;
import org.json.JSONObject;

class ServerResponseListener implements Response.Listener<String> {
    final ServerService service;

    ServerResponseListener(ServerService service) {
        this.service = service;
    }

    @Override
    public void onResponse(String response) {
        try {

            JSONObject obj = new JSONObject(response);
            if (obj.get("status").toString().equalsIgnoreCase("true")) {
            } else if (obj.get("status").toString().equalsIgnoreCase("false")) {
                Intent finish_activty = new Intent(service, FinishAllApp.class);
                // The context here is a service, not an activity, so starting an activity needs
                // the new-task flag.
                finish_activty.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(finish_activty);

            } else {
                if (service.retryCount == 3) {
                } else {
                    service.checkLicense();
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
            if (service.retryCount == 3) {
            } else {
                service.checkLicense();
            }
        }
    }
}
