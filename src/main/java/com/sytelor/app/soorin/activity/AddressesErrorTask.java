/*
 * Retry action for a failed address request: reruns loadAddress with the type and save flag held
 * by its error listener.
 */
package com.sytelor.app.soorin.activity;

class AddressesErrorTask implements Runnable {
    final AddressesErrorListener listener;

    AddressesErrorTask(AddressesErrorListener addressesErrorListener) {
        this.listener = addressesErrorListener;
    }

    @Override
    public void run() {
        this.listener.activity.loadAddress(this.listener.type, this.listener.saveAfterLoad);
    }
}
