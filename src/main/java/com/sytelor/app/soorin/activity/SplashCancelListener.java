/*
 * When the splash dialog is cancelled, clears the activity's dialog reference first and then
 * continues startup with the JSON this listener was built with.
 */
package com.sytelor.app.soorin.activity;

import android.content.DialogInterface;

import org.json.JSONObject;

class SplashCancelListener implements DialogInterface.OnCancelListener {
    final SplashActivity activity;
    final JSONObject json;

    SplashCancelListener(SplashActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.dialog = null;
        activity.proceed(json);
    }
}
