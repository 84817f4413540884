/*
 * Handles a failed splash request by switching to https on a 301 to 305 status, resending while
 * retryCount is below 2, and otherwise toasting a failure and showing a retry view.
 */
package com.sytelor.app.soorin.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.gorganantivirus.sr.android.R;

class SplashErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // An error with no network response throws here; the empty catch lets it fall through
            // to the plain retry path.
            if (error.networkResponse.statusCode == 301 ||
                    error.networkResponse.statusCode == 302 ||
                    error.networkResponse.statusCode == 303 ||
                    error.networkResponse.statusCode == 304 ||
                    error.networkResponse.statusCode == 305
                    ) {
                activity.settings.setProtocol("https://");
                //retry the request over https
                activity.sendRequest();
                return;
            }
        } catch (Exception e) {
        }
        if (activity.retryCount < 2) {
            //repeat this request
            activity.sendRequest();
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();

        activity.showRetryView(new DialogProgressHideRunnable(this));
    }

}
