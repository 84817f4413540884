/*
 * Builds the POST form for saving the profile. It reads the name, family, email and display name
 * from the activity's input fields when Volley asks for params. The values go out as typed,
 * without trimming, so the server gets whatever the fields hold at send time.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ProfileSaveRequest extends StringRequest {
    final ProfileActivity activity;

    ProfileSaveRequest(ProfileActivity profileActivity, int method, String hostUrl, Response.Listener<String> stringListener, Response.ErrorListener errorListener) {
        super(method, hostUrl, stringListener, errorListener);
        this.activity = profileActivity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> param = new HashMap();
        param.put("action", "setProfileDetails");
        param.put("userId", this.activity.settings.getUserId());
        param.put("name", this.activity.nameInput.getText().toString());
        param.put("family", this.activity.familyInput.getText().toString());
        param.put("email", this.activity.emailInput.getText().toString());
        param.put("display_name", this.activity.displayNameInput.getText().toString());
        return param;
    }
}
