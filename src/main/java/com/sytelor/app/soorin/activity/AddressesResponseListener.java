/*
 * Handles a successful address reply by clearing the loading and error views, then passing the raw
 * body to fillFields. Any exception while filling, such as from a malformed body, offers a retry
 * of the same load, as a network failure would.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;

class AddressesResponseListener implements Response.Listener<String> {
    final boolean saveAfterLoad;
    final String type;
    final ActivityAddresses activity;

    AddressesResponseListener(ActivityAddresses activityAddresses, boolean saveAfterLoad, String type) {
        this.activity = activityAddresses;
        this.saveAfterLoad = saveAfterLoad;
        this.type = type;
    }

    @Override
    public void onResponse(String response) {
        this.activity.hideErrorAndLoading();
        try {
            this.activity.fillFields(response, this.saveAfterLoad);
        } catch (Exception ex) {
            this.activity.showErrorWithRetry(new AddressesRetryTask(this));
        }
    }
}
