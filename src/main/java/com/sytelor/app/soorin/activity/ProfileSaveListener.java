/*
 * Handles the reply to a profile save. A status of true, ignoring case, stores the email from the
 * form in settings, shows a saved toast and then calls loadProfile to fetch the profile again. Any
 * other status, or a body that cannot be read, shows a retry prompt.
 */
package com.sytelor.app.soorin.activity;

import android.widget.Toast;

import com.android.volley.Response;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONObject;

class ProfileSaveListener implements Response.Listener<String> {
    final ProfileActivity activity;

    ProfileSaveListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onResponse(String response) {
        this.activity.hideErrorAndLoading();
        try {
            JSONObject resp = new JSONObject(response);
            if (resp.get("status").toString().equalsIgnoreCase("true")) {
                this.activity.settings.setUserEmail(this.activity.emailInput.getText().toString());
                Toast.makeText(this.activity, R.string.your_data_saved_successfully, Toast.LENGTH_SHORT).show();
                this.activity.loadProfile();
                return;
            }
            this.activity.showErrorWithRetry(new ProfileFailRunnable(this));
        } catch (Exception ex) {
            this.activity.showErrorWithRetry(new ProfileRetryRunnable(this));
        }
    }
}
