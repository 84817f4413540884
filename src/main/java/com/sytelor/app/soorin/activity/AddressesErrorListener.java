/*
 * Turns any network failure while loading addresses into a retry prompt on the activity. The retry
 * task gets this listener and reruns loadAddress with the same type and saveAfterLoad flag.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddressesErrorListener implements Response.ErrorListener {
    final String type;
    final boolean saveAfterLoad;
    final ActivityAddresses activity;

    AddressesErrorListener(ActivityAddresses activityAddresses, String type, boolean saveAfterLoad) {
        this.activity = activityAddresses;
        this.type = type;
        this.saveAfterLoad = saveAfterLoad;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.showErrorWithRetry(new AddressesErrorTask(this));
    }
}
