/*
 * Handles the reply to the mobile-number submission: on success it opens SMS verification with the
 * number and the server's exist flag, otherwise it toasts the server's message.
 */
package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class MobileNumberResponseListener implements Response.Listener<String> {
    final LoginActivity activity;
    final String number;

    MobileNumberResponseListener(LoginActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onResponse(String s) {
        activity.hideErrorAndLoading();
        try {
            JSONObject json = new JSONObject(s);
            // State is compared case-insensitively, so "TRUE" and "true" both count as success;
            // any other value shows msg.
            if (json.get("state").toString().equalsIgnoreCase("true")) {
                Intent intent = new Intent(activity, VerifySms.class);
                intent.putExtra("number", number);

                intent.putExtra("exist", json.get("exist").toString());

                activity.startActivity(intent);
                // Finishing the login screen keeps back navigation from returning to it from
                // verification.
                activity.finish();
            } else {
                Toast.makeText(activity, "" + json.get("msg").toString(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Bad JSON or a missing state, exist or msg key ends up here and offers a retry.
            activity.showErrorWithRetry(new LoginResponseRetryRunnable(this));
        }

    }
}
