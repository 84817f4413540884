/*
 * Volley error callback for the single post request: it clears the loading state, then shows the
 * error view with a retry that reloads the post.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SingleErrorListener implements Response.ErrorListener {
    final SingleActivity activity;
    SingleErrorListener(SingleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideErrorAndLoading();
        activity.showErrorWithRetry(new SingleErrorRetryRunnable(this));
    }
}
