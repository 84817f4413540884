/*
 * Turns one page of archive posts, sent as a bare JSON array, into ProductItem objects and hands
 * them to the archive activity. The first page builds the list through setupList, and later pages
 * are appended to the existing adapter. The loading flag is cleared first, so the pager may ask
 * again once this reply is handled. A short page stops further requests.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.shop.core.ui.model.ProductItem;

class ArchiveResponseListener implements Response.Listener<String> {
    final int page;
    final ArchiveActivity activity;

    ArchiveResponseListener(ArchiveActivity archiveActivity, int page) {
        this.activity = archiveActivity;
        this.page = page;
    }

    @Override
    public void onResponse(String response) {
        this.activity.loading = false;
        this.activity.hideErrorAndLoading();
        JSONArray productsArray = new JSONArray();
        try {
            // posts is replaced with a fresh list on every reply, so it holds only this page's
            // items. If the body is not a JSON array, the list stays empty and an empty page is
            // shown or appended.
            this.activity.posts = new ArrayList();
            productsArray = new JSONArray(response);
            int i = 0;
            while (i < productsArray.length()) {
                // Each item is parsed on its own, so an item with a missing field is dropped and
                // the loop moves on to the next one.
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
                    ProductItem tempProduct = new ProductItem(this.activity.isWoo, id, title, image, postType, null, regularPrice, salePrice, specialOffer, inStock);
                    tempProduct.setDate(date);
                    tempProduct.setHumanDiff(humanDiff);
                    this.activity.posts.add(tempProduct);
                } catch (Exception e) {
                }
                i++;
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // page is the number this listener was created with, not the activity's current counter.
        if (this.page == 1) {
            this.activity.setupList();
        } else {
            this.activity.adapter.addItems(this.activity.posts);
        }
        // A page with fewer than 10 items, skipped ones included, is the last one
        if (productsArray.length() < 10) {
            // For example, a full page of 10 items keeps paging on, while an unparsable body
            // counts as 0 items and ends paging.
            this.activity.paginate.setHasMoreDataToLoad(false);
            this.activity.endReached = true;
        }
    }
}
