/*
 * Handles the category response by hiding the panels and passing the JSON "categories" array to
 * the activity. A parse failure, or a missing key, shows a retry panel instead.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class CategoriesResponseListener implements Response.Listener<String> {
    final ActivitySelectCategories categories;

    CategoriesResponseListener(ActivitySelectCategories categories) {
        this.categories = categories;
    }

    @Override
    public void onResponse(String response) {
        categories.hideErrorAndLoading();
        try {
            JSONObject json = new JSONObject(response);
            JSONArray categoriesArray = json.getJSONArray("categories");
            // Root list is stored only while rootCategories is still null. Later responses replace
            // just the shown categories.
            if (categories.rootCategories == null) {
                categories.setRootCatsList(categoriesArray);
            }
            categories.setCategories(categoriesArray);
        } catch (Exception e) {
            categories.showErrorWithRetry(new CategoriesParseRetryRunnable(this));
        }
    }
}
