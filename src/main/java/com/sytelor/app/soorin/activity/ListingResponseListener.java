/*
 * Turns one page of listing posts into ProductItem objects for the listing activity. The reply is
 * a JSON object whose response array holds the items. The first page builds the list with
 * setupProductList, and later pages are appended to the adapter. The first page also stores the
 * categories array once and wires up the category filter button. A short or unreadable page ends
 * paging.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;

import ir.gorganantivirus.sr.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.shop.core.ui.model.ProductItem;

class ListingResponseListener implements Response.Listener<String> {
    final int page;
    final ListingActivity activity;

    ListingResponseListener(ListingActivity listingActivity, int page) {
        this.activity = listingActivity;
        this.page = page;
    }

    @Override
    public void onResponse(String response) {
        this.activity.loading = false;
        this.activity.hideErrorAndLoading();
        // An unreadable reply leaves no products, so nothing is appended.
        this.activity.products = null;
        JSONArray productsArray = new JSONArray();
        try {
            JSONObject resp = new JSONObject(response);
            // products becomes non-null only once the body has parsed as an object, which later
            // steps use to tell a readable reply from a broken one.
            this.activity.products = new ArrayList();
            productsArray = resp.getJSONArray("response");
            int i = 0;
            while (i < productsArray.length()) {
                // Items are parsed one at a time, and an item with a missing field is skipped
                // without stopping the loop.
                try {
                    JSONObject jsonObj = productsArray.getJSONObject(i);
                    String title = jsonObj.get("title").toString();
                    String id = jsonObj.get("id").toString();
                    String date = jsonObj.get("date").toString();
                    String humanDiff = jsonObj.get("human_diff").toString();
                    String image = jsonObj.get("image").toString();
                    String postType = jsonObj.get("post_type").toString();
                    String salePrice = "";
                    String regularPrice = "";
                    String specialOffer = null;
                    String inStock = null;
                    // Price, offer and stock fields are read only when isWoo is set; otherwise the
                    // prices stay empty and the offer and stock stay null.
                    if (this.activity.isWoo) {
                        salePrice = jsonObj.get("sale_price").toString();
                        regularPrice = jsonObj.get("regular_price").toString();
                        specialOffer = jsonObj.get("special_offer").toString();
                        inStock = jsonObj.get("in_stock").toString();
                    }
                    ProductItem productItem = new ProductItem(this.activity.isWoo, id, title, image, postType, null, regularPrice, salePrice, specialOffer, inStock);
                    productItem.setDate(date);
                    productItem.setHumanDiff(humanDiff);
                    this.activity.products.add(productItem);
                } catch (Exception e) {
                }
                i++;
            }
            // Categories come only from the first page and only if none are stored yet. A missing
            // categories key throws here after the products were collected, so the page still
            // shows, but the filter button gets no listener.
            if (this.page == 1 && this.activity.categoriesJson == null) {
                this.activity.categoriesJson = resp.getJSONArray("categories");
                this.activity.findViewById(R.id.category_filter_ll).setOnClickListener(new CategoryFilterClickListener(this));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // When the body was not a JSON object, nothing is shown or appended and the current list
        // stays as it was.
        if (this.activity.products != null) {
            if (this.page == 1) {
                this.activity.setupProductList();
            } else {
                this.activity.productAdapter.addItems(this.activity.products);
            }
        }
        // A page with fewer than 10 items, skipped ones included, is the last one
        if (this.activity.products == null || productsArray.length() < 10) {
            // For example, 10 items keep paging on, while 9 items or an unreadable body set
            // endReached, so hasLoadedAllItems returns true.
            this.activity.scrollPager.setHasMoreDataToLoad(false);
            this.activity.endReached = true;
        }
    }
}
