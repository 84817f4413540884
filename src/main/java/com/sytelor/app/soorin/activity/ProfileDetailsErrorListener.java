/*
 * Turns a failed profile load into a retry prompt, handing the retry runnable this listener so it
 * can reach the profile activity.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileDetailsErrorListener implements Response.ErrorListener {
    final ProfileActivity activity;

    ProfileDetailsErrorListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.showErrorWithRetry(new ProfileDetailsErrorRetryRunnable(this));
    }
}
