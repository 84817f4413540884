package com.sytelor.app.soorin.activity;

import android.widget.CompoundButton;

class ListingCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ListingActivity activity;

    ListingCheckChangeListener(ListingActivity activity) {
        this.activity = activity;
    }

    /**
     * Any toggle sets inStock to "true" or clears it to null, then reruns the search so the listing
     * updates at once.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.inStock = "true";
        } else {
            activity.inStock = null;
        }
        activity.searchButton.callOnClick();
    }
}
