package com.sytelor.app.soorin.activity;

import android.view.View;
import android.widget.EditText;

import com.sytelor.app.soorin.utils.General;

class ClearPriceFilterClickListener implements View.OnClickListener {
    final ListingActivity activity;
    final EditText minPrice;
    final EditText maxPrice;

    ClearPriceFilterClickListener(ListingActivity activity, EditText minPrice, EditText maxPrice) {
        this.activity = activity;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    /**
     * Empties both bounds, hides the price dot, reloads and closes the panel, like the filter
     * button does with new bounds.
     */
    @Override
    public void onClick(View view) {
        General.hideKeyboard(activity);
        minPrice.setText("");
        maxPrice.setText("");
        activity.fromPriceText = "";
        activity.toPriceText = "";
        activity.priceDot.setVisibility(View.GONE);
        activity.searchButton.callOnClick();
        activity.priceFilterText.callOnClick();
    }
}
