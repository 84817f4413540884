/*
 * Handles the address-save reply: it clears the loading state, reads the JSON status, and then
 * either confirms and closes the screen or shows a retry view.
 */
package com.sytelor.app.soorin.activity;

import android.widget.Toast;

import com.android.volley.Response;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONObject;

class AddressSaveListener implements Response.Listener<String> {
    final ActivityAddresses activity;

    AddressSaveListener(ActivityAddresses activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideErrorAndLoading();
        // Process Result
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.get("status").toString();

            // Only a status whose text is "true", in any letter case, counts as success. Any other
            // value, a missing key or unparsable JSON leads to a retry view, each path with its
            // own runnable.
            if (status.equalsIgnoreCase("true")) {
                Toast.makeText(activity, R.string.successfully_saved, Toast.LENGTH_LONG).show();
                activity.finish();
            } else {
                activity.showErrorWithRetry(new AddressSaveFailedRetryRunnable(this));
            }
        } catch (Exception e) {
            activity.showErrorWithRetry(new AddressSaveErrorRetryRunnable(this));
        }
    }
}
