/*
 * Volley error callback for the category request. On any error it shows the activity's retry panel
 * with a runnable built from this listener.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoriesErrorListener implements Response.ErrorListener {
    final ActivitySelectCategories categories;

    CategoriesErrorListener(ActivitySelectCategories categories) {
        this.categories = categories;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        categories.showErrorWithRetry(new CategoriesErrorRetryRunnable(this));
    }
}
