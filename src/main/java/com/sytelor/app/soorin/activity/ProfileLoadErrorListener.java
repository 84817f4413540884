package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileLoadErrorListener implements Response.ErrorListener {
    final BaseDrawerActivity activity;

    ProfileLoadErrorListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A background fetch: the drawer keeps showing the stored username.
    }
}
