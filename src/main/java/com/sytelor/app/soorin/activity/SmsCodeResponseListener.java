/*
 * Handles the reply to the lost-password request. It first clears the loading and error views,
 * then shows a success message, the server's own msg text, or a connection-failure message.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONObject;

class SmsCodeResponseListener implements Response.Listener<String> {
    final LoginActivity activity;

    SmsCodeResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideErrorAndLoading();
        try {
            JSONObject json = new JSONObject(response);
            // state is compared as text in any case, so both a JSON true and the string "TRUE"
            // count as success. A parse error or a missing key falls to the catch.
            if (json.get("state").toString().equalsIgnoreCase("true")) {
                activity.showMessage(activity.getString(R.string.new_password_sent));
            } else {
                activity.showMessage(json.get("msg").toString());
            }
        } catch (Exception e) {
            activity.showMessage(activity.getString(R.string.connection_failed));
        }
    }
}
