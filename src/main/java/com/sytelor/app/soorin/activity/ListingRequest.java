/*
 * Builds the POST form for one page of listing posts. Only the page number and search text are
 * fixed when the request is created. Everything else, including store, category, stock filter,
 * price bounds and sort order, is read from the activity when Volley asks for params.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ListingRequest extends StringRequest {
    final int page;
    final String searchText;
    final ListingActivity activity;

    ListingRequest(ListingActivity listingActivity, int method, String hostUrl, Response.Listener<String> stringListener, Response.ErrorListener errorListener, int page, String searchText) {
        super(method, hostUrl, stringListener, errorListener);
        this.activity = listingActivity;
        this.page = page;
        this.searchText = searchText;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap();
        params.put("action", "getListingPosts");
        params.put("post_type", this.activity.storeId);
        params.put("taxonomy", this.activity.storeKey);
        // The in-stock filter is sent only when it is set.
        if (this.activity.inStock != null) {
            params.put("in_stock", this.activity.inStock);
        }
        // Terms are sent only for a non-empty category slug; null and empty both leave the key
        // out.
        if (this.activity.categorySlug != null && this.activity.categorySlug.length() > 0) {
            params.put("terms", "" + this.activity.categorySlug);
        }
        params.put("isWoo", "" + this.activity.isWoo);
        params.put("page", "" + this.page);
        // A null or empty search text leaves the search key out, so the server gets no query.
        if (!(this.searchText == null || this.searchText.equalsIgnoreCase(""))) {
            params.put("search", this.searchText);
        }
        // Both price bounds are sent only when isWoo is set, even when they are empty strings.
        if (this.activity.isWoo) {
            params.put("low_price", this.activity.fromPriceText);
            params.put("high_price", this.activity.toPriceText);
        }
        // isWoo, page and sort are turned into text by string concatenation, so isWoo goes out as
        // true or false.
        params.put("sort", "" + this.activity.sortOrder);
        return params;
    }
}
