/*
 * On a failed balance request, clears any loading or error view, then shows a retry prompt whose
 * runnable holds this listener.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WalletErrorListener implements Response.ErrorListener {
    final WalletActivity activity;

    WalletErrorListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.hideErrorAndLoading();
        this.activity.showErrorWithRetry(new WalletRetryRunnable(this));
    }
}
