/*
 * Volley string request for shop categories. Volley calls getParams when it builds a POST or PUT
 * body, so postType and taxonomy are read from the activity at send time, not when the request is
 * created.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ShopCategoriesRequest extends StringRequest {
    final ActivitySelectCategories categories;

    ShopCategoriesRequest(ActivitySelectCategories categories, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.categories = categories;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getShopCategories");
        params.put("post_type", categories.postType);
        params.put("taxonomy", categories.taxonomy);

        return params;
    }
}
