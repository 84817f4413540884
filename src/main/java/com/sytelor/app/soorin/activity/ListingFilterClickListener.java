/*
 * Applies the price filter. It reads the min and max fields, converts their digits with
 * Encoder.toEnglishDigits and stores both on the listing activity. It shows a marker dot when
 * either bound is set, then reruns the search.
 */
package com.sytelor.app.soorin.activity;

import android.view.View;
import android.widget.EditText;

import com.sytelor.app.soorin.utils.Encoder;
import com.sytelor.app.soorin.utils.General;

class ListingFilterClickListener implements View.OnClickListener {
    final ListingActivity activity;
    final EditText minPrice;
    final EditText maxPrice;

    ListingFilterClickListener(ListingActivity activity, EditText minPrice, EditText maxPrice) {
        this.activity = activity;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    @Override
    public void onClick(View view) {
        General.hideKeyboard(activity);
        activity.fromPriceText = Encoder.toEnglishDigits(minPrice.getText().toString().trim());
        activity.toPriceText = Encoder.toEnglishDigits(maxPrice.getText().toString().trim());

        // Text is trimmed first, so fields holding "  " and "" both count as empty and hide the
        // dot, while "100" in either field shows it.
        if (activity.fromPriceText.length() == 0 && activity.toPriceText.length() == 0) {
            activity.priceDot.setVisibility(View.GONE);
        } else {
            activity.priceDot.setVisibility(View.VISIBLE);
        }

        activity.searchButton.callOnClick();
        // This click runs after the search, so whatever handler priceFilterText has acts on the
        // already updated listing.
        activity.priceFilterText.callOnClick();
    }
}
