/*
 * Retry action offered when an address reply could not be applied; reruns loadAddress with the
 * response listener's type and save flag.
 */
package com.sytelor.app.soorin.activity;

class AddressesRetryTask implements Runnable {
    final AddressesResponseListener listener;

    AddressesRetryTask(AddressesResponseListener addressesResponseListener) {
        this.listener = addressesResponseListener;
    }

    @Override
    public void run() {
        this.listener.activity.loadAddress(this.listener.type, this.listener.saveAfterLoad);
    }
}
