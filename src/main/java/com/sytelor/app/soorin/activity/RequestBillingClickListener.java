package com.sytelor.app.soorin.activity;

import android.view.View;

/**
 * Shipping form: loads the billing address into the form and saves it as the shipping address.
 */
class RequestBillingClickListener implements View.OnClickListener {
    final ActivityAddresses activity;

    RequestBillingClickListener(ActivityAddresses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadAddress("billing", true);
    }
}
