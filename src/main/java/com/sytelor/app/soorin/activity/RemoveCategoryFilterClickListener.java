package com.sytelor.app.soorin.activity;

import android.view.View;

import java.util.ArrayList;

class RemoveCategoryFilterClickListener implements View.OnClickListener {
    final ListingActivity activity;

    RemoveCategoryFilterClickListener(ListingActivity activity) {
        this.activity = activity;
    }

    // An empty list clears the category, hides the card and reloads.
    @Override
    public void onClick(View v) {
        activity.applyCategoryList(new ArrayList<String>(), null);
    }
}
