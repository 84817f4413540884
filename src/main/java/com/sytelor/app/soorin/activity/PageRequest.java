package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the site for one page (about, rules or a linked page) by the activity's pageId.
 */
class PageRequest extends StringRequest {
    final ActivitySimplePage activity;

    PageRequest(ActivitySimplePage activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getPage");
        params.put("pageId", activity.pageId);
        return params;
    }
}
