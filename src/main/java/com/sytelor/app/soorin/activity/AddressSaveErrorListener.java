/*
 * Volley error callback for the address-save request: any failure, whatever its cause, shows the
 * error view with a retry action that holds this listener.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddressSaveErrorListener implements Response.ErrorListener {
    final ActivityAddresses addresses;

    AddressSaveErrorListener(ActivityAddresses addresses) {
        this.addresses = addresses;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        addresses.showErrorWithRetry(new AddressesRequestRetryRunnable(this));
    }
}
