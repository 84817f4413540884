/*
 * Retry action that AddressSaveErrorListener builds after a network error. It calls saveAddress on
 * that listener's ActivityAddresses and drops any exception it throws.
 */
package com.sytelor.app.soorin.activity;

class AddressesRequestRetryRunnable implements Runnable {
    final AddressSaveErrorListener listener;

    AddressesRequestRetryRunnable(AddressSaveErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Sends the form again.
        try {
            listener.addresses.saveAddress();
        } catch (Exception ignored) {
        }
    }
}
