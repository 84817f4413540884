/*
 * Click handler that asks the addresses screen to save the address.
 */
package com.sytelor.app.soorin.activity;

import android.view.View;

class SubmitAddressClickListener implements View.OnClickListener {
    final ActivityAddresses activity;

    SubmitAddressClickListener(ActivityAddresses activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from saveAddress is swallowed here, so nothing more happens on this click.
        try {
            activity.saveAddress();
        } catch (Exception ignored) {
        }
    }
}
