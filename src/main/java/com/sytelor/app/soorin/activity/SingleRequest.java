/*
 * A Volley string request that fetches one post. It sends action getSinglePost together with the
 * activity's postId, postType and isWoo flag as form parameters.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SingleRequest extends StringRequest {
    final SingleActivity activity;
    SingleRequest(SingleActivity activity, int method,String url,Response.Listener<String> listener,Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    /**
     * Passing some request parameters
     */
    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getSinglePost");
        params.put("postId", activity.postId);
        params.put("post_type", activity.postType);
        // The flag becomes the text "true" or "false". The fields are read when Volley builds the
        // body, so they take the activity's values at that moment, not at construction.
        params.put("isWoo", activity.isWoo + "");
        return params;
    }

}
