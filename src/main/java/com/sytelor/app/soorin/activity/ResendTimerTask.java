package com.sytelor.app.soorin.activity;

import android.graphics.Color;
import android.os.Handler;

import ir.gorganantivirus.sr.android.R;

/**
 * Counts resendCountdown down once a second in the resend label, then enables the label.
 */
class ResendTimerTask implements Runnable {
    final VerifySms activity;
    final Handler handler;

    ResendTimerTask(VerifySms activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.resendCountdown--;
        if (activity.resendCountdown > 0) {
            activity.resendText.setText(activity.getString(R.string.resend_code_in).replace("xx", "" + activity.resendCountdown));
            handler.postDelayed(this, 1000);
        } else {
            activity.resendText.setText(activity.getString(R.string.resend_code));
            activity.resendText.setTextColor(Color.parseColor("#" + activity.settings.getPrimaryColor()));
            activity.resendText.setEnabled(true);
            activity.resendText.setOnClickListener(new ResendClickListener(activity));
        }
    }
}
