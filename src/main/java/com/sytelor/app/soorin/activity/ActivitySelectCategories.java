/*
 * Browses shop or post categories as a tree. The "isWoo" extra chooses between the shop and post
 * title, id and slug from settings. loadCategories fetches the data, setCategories stores the
 * top-level JSON array, and showCategories builds a fresh CategoryAdapter over it, headed by an
 * "all of" entry with id "-2". Back presses go through goBack, which compares the adapter's
 * current list with rootCategories by id to tell whether the user is at the top.
 */
package com.sytelor.app.soorin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.sytelor.app.soorin.adapter.CategoryAdapter;
import com.sytelor.app.soorin.model.Category;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySelectCategories extends BaseDrawerActivity {
    RecyclerView categoriesList;
    String taxonomy;
    /**
     * Filled only by setRootCatsList, with the same "-2" first entry as showCategories, so the ids
     * can match in goBack. If it is never set, sameCategories throws and goBack returns false from
     * its catch.
     */
    List<Category> rootCategories;
    LinearLayout titleLayout;
    TextView currentCatNameView;
    CardView returnCard;
    JSONArray categoriesJson;
    /**
     * Holds the settings' shop or post category id, set in onCreate. taxonomy holds the matching
     * slug.
     */
    String postType;
    boolean isWoo = false;

    /**
     * Any exception, such as a missing key or a non-array "children", stops the loop and keeps the
     * entries added so far.
     */
    void setRootCatsList(JSONArray categoriesArray) {
        this.rootCategories = new ArrayList<>();
        try {
            this.rootCategories.add(new Category(this.getString(R.string.all_of), "", "-2", "", null, ""));
            for (int i = 0; i < categoriesArray.length(); ++i) {
                JSONObject category = categoriesArray.getJSONObject(i);
                this.rootCategories.add(new Category(category.get("title").toString(), category.get("slug").toString(), category.get("id").toString(), category.get("image").toString(), category.getJSONArray("children"), category.get("count").toString()));
            }
        } catch (Exception exception) {
        }
    }

    final void loadCategories() {
        this.showLoading();
        Request<String> request = new ShopCategoriesRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new CategoriesResponseListener(this), new CategoriesErrorListener(this));
        request.setShouldCache(false);
        // A timeout of 0 and a negative retry count mean one attempt with no automatic resend.
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        General.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onBackPressed() {
        if (!this.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addContentLayout(R.layout.activity_select_categories);
        this.isWoo = this.getIntent().getExtras().getBoolean("isWoo");
        if (this.isWoo) {
            this.setupToolbar(this, this.getString(R.string.categories_shop).replace("xxxx", this.settings.getShopCategoriesTitle()));
        } else {
            this.setupToolbar(this, this.getString(R.string.categories_shop).replace("xxxx", this.settings.getPostCategoriesTitle()));
        }
        this.populateDrawerMenu();
        this.categoriesList = (RecyclerView) this.findViewById(R.id.recyclerView);
        this.titleLayout = (LinearLayout) this.findViewById(R.id.cat_title_LL);
        this.currentCatNameView = (TextView) this.findViewById(R.id.current_cat_name_tv);
        this.returnCard = (CardView) this.findViewById(R.id.return_card);
        if (this.isWoo) {
            this.postType = this.settings.getShopCategoryId();
            this.taxonomy = this.settings.getShopCategorySlug();
        } else {
            this.postType = this.settings.getPostCategoryId();
            this.taxonomy = this.settings.getPostCategorySlug();
        }
        this.loadCategories();
    }

    /**
     * Builds a new adapter on every call, so navigation starts again at the top level. An
     * exception while reading an entry is swallowed before setAdapter, so the previous adapter
     * stays in place.
     */
    public void showCategories() {
        List<Category> categories = new ArrayList<>();
        try {
            categories.add(new Category(this.getString(R.string.all_of), "", "-2", "", null, ""));
            for (int i = 0; i < this.categoriesJson.length(); ++i) {
                JSONObject category = this.categoriesJson.getJSONObject(i);
                categories.add(new Category(category.get("title").toString(), category.get("slug").toString(), category.get("id").toString(), category.get("image").toString(), category.getJSONArray("children"), category.get("count").toString()));
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            this.categoriesList.setLayoutManager(linearLayoutManager);
            this.categoriesList.setAdapter(new CategoryAdapter(this, categories, this.isWoo));
        } catch (Exception exception) {
        }
    }

    // Returns true when the back press was handled inside the category tree
    public boolean goBack() {
        // Returns false, letting the system handle back, when the adapter shows the root list or
        // on any exception such as no adapter yet. Otherwise it asks the adapter to go up a level.
        // If navigateUp reports false, it rebuilds the top level. Either way the press counts as
        // handled.
        try {
            if (this.sameCategories(((CategoryAdapter) this.categoriesList.getAdapter()).categories, this.rootCategories)) {
                return false;
            }
            if (this.categoriesList.getAdapter() != null && !((CategoryAdapter) this.categoriesList.getAdapter()).navigateUp()) {
                this.showCategories();
            }
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    public void setCategories(JSONArray categoriesArray) {
        this.categoriesJson = categoriesArray;
        this.showCategories();
    }

    /**
     * A null name hides the title bar. Any other name shows it and wires the return card to a
     * ReturnCardClickListener.
     */
    public void showCurrentCategory(String name) {
        if (name == null) {
            this.titleLayout.setVisibility(View.GONE);
        } else {
            this.titleLayout.setVisibility(View.VISIBLE);
            this.currentCatNameView.setText(name);
            this.returnCard.setOnClickListener(new ReturnCardClickListener(this));
        }
    }

    /**
     * Equal only with the same size and, position by position, ids equal ignoring case, so order
     * matters. Example: ids [-2, 5] and [-2, 5] match, while [-2, 5] and [5, -2] do not.
     */
    boolean sameCategories(List<Category> first, List<Category> second) {
        if (first.size() != second.size()) {
            return false;
        }
        boolean same = true;
        for (int i = 0; i < first.size(); ++i) {
            Category firstCategory = first.get(i);
            Category secondCategory = second.get(i);
            if (firstCategory.id.equalsIgnoreCase(secondCategory.id)) continue;
            same = false;
        }
        return same;
    }
}
