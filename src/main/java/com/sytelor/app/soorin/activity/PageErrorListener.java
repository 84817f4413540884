/*
 * Turns any Volley error for an ActivitySimplePage load into the activity's retry view, with a
 * PageRetryRunnable bound to this listener.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PageErrorListener implements Response.ErrorListener {

    final ActivitySimplePage activity;

    PageErrorListener(ActivitySimplePage simplePage) {
        activity = simplePage;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showErrorWithRetry(new PageRetryRunnable(this));
    }
}
