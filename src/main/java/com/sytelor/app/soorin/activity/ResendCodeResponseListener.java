/*
 * Handles the reply to a request to resend the verification code, toasting a sent notice when
 * state is "true" in any case and the server's msg otherwise.
 */
package com.sytelor.app.soorin.activity;

import android.widget.Toast;

import com.android.volley.Response;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONObject;

class ResendCodeResponseListener implements Response.Listener<String> {
    final VerifySms activity;

    ResendCodeResponseListener(VerifySms activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        activity.hideErrorAndLoading();
        try {
            JSONObject json = new JSONObject(s);

            if (json.get("state").toString().equalsIgnoreCase("true")) {
                Toast.makeText(activity, activity.getString(R.string.new_code_sent), Toast.LENGTH_SHORT).show();
            } else {
                // Shows the server's msg text. If msg is absent, the failure below is shown.
                Toast.makeText(activity, "" + json.get("msg").toString(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Unparseable replies and a missing state or msg key all end in the same
            // connection-failed toast, with no retry offered.
            Toast.makeText(activity, activity.getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
