/*
 * Retry action that calls saveAddress again on the activity held by the given AddressSaveListener.
 * Any exception from that call is caught and dropped.
 */
package com.sytelor.app.soorin.activity;

class AddressSaveErrorRetryRunnable implements Runnable {
    final AddressSaveListener listener;

    AddressSaveErrorRetryRunnable(AddressSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Sends the form again.
        try {
            listener.activity.saveAddress();
        } catch (Exception ignored) {
        }
    }
}
