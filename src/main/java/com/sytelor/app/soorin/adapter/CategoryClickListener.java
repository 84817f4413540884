/*
 * Row click handler for the category list. It passes its category to CategoryAdapter.open, which
 * either descends into the children or opens the listing.
 */
package com.sytelor.app.soorin.adapter;

import android.view.View;

import com.sytelor.app.soorin.model.Category;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final Category category;

    CategoryClickListener(CategoryAdapter adapter, Category category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        adapter.open(category);
    }
}
