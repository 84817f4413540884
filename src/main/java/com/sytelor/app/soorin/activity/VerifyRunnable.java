/*
 * Retry action that asks the SMS verification screen, reached through its error listener, to
 * request the code again.
 */
package com.sytelor.app.soorin.activity;

class VerifyRunnable implements Runnable {
    final VerifyErrorListener holder;

    VerifyRunnable(VerifyErrorListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.requestVerificationCode();
    }
}
