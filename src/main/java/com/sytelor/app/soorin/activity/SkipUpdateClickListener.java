/*
 * Cancel button of the optional update dialog: it clears the activity's pending dialog and applies
 * the saved config JSON, so startup continues without updating.
 */
package com.sytelor.app.soorin.activity;

import android.content.DialogInterface;

import org.json.JSONObject;

class SkipUpdateClickListener implements DialogInterface.OnClickListener {
    final SplashConfigListener owner;
    final JSONObject jsonObject;

    SkipUpdateClickListener(SplashConfigListener owner, JSONObject jsonObject) {
        this.owner = owner;
        this.jsonObject = jsonObject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.pendingUpdateDialog = null;
        owner.activity.applyConfig(jsonObject);
    }
}
