/*
 * Reacts to a failed downloads request by having ActivityDownloads show its error view, with a
 * retry action built around this listener.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DownloadsErrorListener
        implements Response.ErrorListener {
    final ActivityDownloads downloads;

    DownloadsErrorListener(ActivityDownloads downloads) {
        this.downloads = downloads;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        downloads.showErrorWithRetry(new DownloadsErrorAction(this));
    }
}
