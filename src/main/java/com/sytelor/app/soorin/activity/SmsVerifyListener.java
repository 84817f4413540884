/*
 * Handles the code-check response by hiding the panels and reading "status" from the JSON. A value
 * of "true" in any case logs in with the activity's phone number and the stored code. Any other
 * value shows an invalid-code toast.
 */
package com.sytelor.app.soorin.activity;

import android.widget.Toast;

import com.android.volley.Response;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONObject;

class SmsVerifyListener implements Response.Listener<String> {
    final VerifySms verifySms;
    final String code;

    SmsVerifyListener(VerifySms verifySms, String code) {
        this.verifySms = verifySms;
        this.code = code;
    }

    @Override
    public void onResponse(String response) {
        verifySms.hideErrorAndLoading();
        try {
            JSONObject json = new JSONObject(response);
            String status = json.get("status").toString();
            if (status.equalsIgnoreCase("true")) {
                verifySms.loginWithCode(verifySms.phoneNumber, code);
            } else {
                Toast.makeText(verifySms, verifySms.getString(R.string.invalid_code_entered), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Malformed JSON or a missing status key shows a retry panel, whose runnable is built
            // from this listener.
            verifySms.showErrorWithRetry(new SmsVerifyResponseRetryRunnable(this));
        }
    }
}
