/*
 * Handles the server's reply to an SMS code login for the VerifySms screen. A "state" of "true" in
 * any case stores the phone as the username and saves the returned userId, then opens MainActivity
 * and finishes the screen. Any other state shows registeration_failed, with the server's msg
 * appended when present. A body that is not JSON, or that lacks state or userId, raises
 * JSONException and shows the retry view with a runnable bound to this listener.
 */
package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<String> {
    final VerifySms activity;
    final String phone;
    final String code;

    LoginResponseListener(VerifySms activity, String phone, String code) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onResponse(String response) {
        activity.hideErrorAndLoading();

        try {
            JSONObject jsonObject = new JSONObject(response);
            // get returns the raw value, so a boolean true and the string "true" both pass.
            if (jsonObject.get("state").toString().equalsIgnoreCase("true")) {
                activity.settings.setUsername(phone);
                activity.settings.setUserId(jsonObject.get("userId").toString());
                Toast.makeText(activity, activity.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);

                activity.finish();
            } else {
                String errorPage = activity.getString(R.string.registeration_failed);
                if (!jsonObject.isNull("msg")) {
                    errorPage = errorPage + " : " + jsonObject.get("msg").toString();
                }
                Toast.makeText(activity, errorPage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            activity.showErrorWithRetry(new CodeLoginRetryRunnable(this));
        }
    }
}
