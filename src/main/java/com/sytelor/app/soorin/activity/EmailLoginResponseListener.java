package com.sytelor.app.soorin.activity;

import android.content.Intent;

import com.android.volley.Response;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONObject;

class EmailLoginResponseListener implements Response.Listener<String> {
    final LoginActivity activity;

    EmailLoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideErrorAndLoading();
        try {
            JSONObject json = new JSONObject(response);
            if (json.get("state").toString().equalsIgnoreCase("true")) {
                activity.settings.setUsername(activity.emailOrPhoneField.getText().toString());
                activity.settings.setUserId(json.get("userId").toString());
                activity.showMessage(activity.getString(R.string.successfully_logged));
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else {
                activity.showMessage(json.get("msg").toString());
            }
        } catch (Exception e) {
            activity.showMessage(activity.getString(R.string.connection_failed));
        }
    }
}
