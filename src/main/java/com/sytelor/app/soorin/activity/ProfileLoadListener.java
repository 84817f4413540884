package com.sytelor.app.soorin.activity;

import android.widget.TextView;

import com.android.volley.Response;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONObject;

/**
 * The drawer's profile fetch: a display name, when the user has one, replaces the stored
 * username in the drawer header.
 */
class ProfileLoadListener implements Response.Listener<String> {
    final BaseDrawerActivity activity;

    ProfileLoadListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String displayName = json.get("display_name").toString();
            if (json.get("status").toString().equalsIgnoreCase("true") && displayName.length() > 0) {
                ((TextView) activity.findViewById(R.id.username_drawer_tv)).setText(displayName);
            }
        } catch (Exception ignored) {
        }
    }
}
