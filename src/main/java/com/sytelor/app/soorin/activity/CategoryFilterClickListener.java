package com.sytelor.app.soorin.activity;

import android.view.View;

class CategoryFilterClickListener implements View.OnClickListener {
    final ListingResponseListener host;

    CategoryFilterClickListener(ListingResponseListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.showFilterDialog();
    }
}
