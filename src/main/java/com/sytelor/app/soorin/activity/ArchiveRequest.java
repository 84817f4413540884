package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of an archive; the reply is a bare JSON array of posts.
 */
class ArchiveRequest extends StringRequest {
    final ArchiveActivity activity;
    final int page;

    ArchiveRequest(ArchiveActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int page) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.page = page;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getArchivePosts");
        if (activity.isWoo) {
            params.put("post_type", activity.settings.getShopStoreId());
            params.put("taxonomy", activity.settings.getShopStoreKey());
            params.put("low_price", activity.fromPriceText);
            params.put("high_price", activity.toPriceText);
        } else {
            params.put("post_type", activity.settings.getPostsStoreId());
            params.put("taxonomy", activity.settings.getPostsStoreKey());
        }
        if (activity.termSlug != null && activity.termSlug.length() > 0) {
            params.put("terms", activity.termSlug);
        }
        params.put("isWoo", "" + activity.isWoo);
        params.put("page", "" + page);
        return params;
    }
}
