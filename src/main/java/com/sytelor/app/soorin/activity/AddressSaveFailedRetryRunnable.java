/*
 * Retry action for a failed save. It calls saveAddress once more on the AddressSaveListener's
 * activity, and catches and drops any exception it throws.
 */
package com.sytelor.app.soorin.activity;

class AddressSaveFailedRetryRunnable implements Runnable {
    final AddressSaveListener listener;

    AddressSaveFailedRetryRunnable(AddressSaveListener listener) {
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
