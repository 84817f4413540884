package com.sytelor.app.soorin.activity;

class AddressesRequestRetryRunnable implements Runnable {
    final AddressesErrorListener2 listener;

    AddressesRequestRetryRunnable(AddressesErrorListener2 listener) {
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
