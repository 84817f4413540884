/*
 * Starts ActivityAddresses from the profile screen with a type extra fixed when the listener is
 * built. The same class can therefore open each kind of address, chosen by its type string.
 */
package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the billing or shipping address form.
 */
class AddressesClickListener implements View.OnClickListener {
    final ProfileActivity activity;
    final String type;

    AddressesClickListener(ProfileActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivityAddresses.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
