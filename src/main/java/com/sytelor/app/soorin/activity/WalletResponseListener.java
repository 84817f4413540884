/*
 * Handles the wallet reply. It hides the loading and error views and shows the formatted amount
 * followed by the currency. If the reply can't be parsed or has no amount, it shows the error view
 * with a retry.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.sytelor.app.soorin.utils.PriceFormatter;

import org.json.JSONObject;

class WalletResponseListener implements Response.Listener<String> {
    final WalletActivity activity;

    WalletResponseListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideErrorAndLoading();
        try {
            String amount = new JSONObject(response).get("amount").toString();
            activity.amountText.setText(PriceFormatter.format(amount) + " " + activity.settings.getCurrency());
        } catch (Exception e) {
            // The new WalletErrorListener serves only so the runnable can reach this activity's
            // loadBalance.
            activity.showErrorWithRetry(new WalletRetryRunnable(new WalletErrorListener(activity)));
        }
    }
}
