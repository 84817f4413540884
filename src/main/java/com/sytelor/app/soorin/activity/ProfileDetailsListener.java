/*
 * Fills the profile form from the server's reply when its status is true, ignoring case. The email
 * is saved to settings only when it is non-empty, so a blank email from the server never replaces
 * the stored one. The email field itself is still set, even to an empty string. A status other
 * than true, and an unreadable body or missing field, each show their own retry prompt.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class ProfileDetailsListener implements Response.Listener<String> {
    final ProfileActivity activity;

    ProfileDetailsListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onResponse(String response) {
        this.activity.hideErrorAndLoading();
        try {
            JSONObject resp = new JSONObject(response);
            if (resp.get("status").toString().equalsIgnoreCase("true")) {
                String email = resp.get("email").toString();
                String name = resp.get("name").toString();
                String family = resp.get("family").toString();
                String displayName = resp.get("display_name").toString();
                if (email.length() > 0) {
                    this.activity.settings.setUserEmail(email);
                }
                this.activity.emailInput.setText(email);
                this.activity.nameInput.setText(name);
                this.activity.familyInput.setText(family);
                this.activity.displayNameInput.setText(displayName);
                return;
            }
            this.activity.hideErrorAndLoading();
            this.activity.showErrorWithRetry(new ProfileLoadFailRunnable(this));
        } catch (Exception ex) {
            this.activity.showErrorWithRetry(new ProfileLoadErrorRunnable(this));
        }
    }
}
