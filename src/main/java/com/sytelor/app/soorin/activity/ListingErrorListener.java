package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ListingErrorListener implements Response.ErrorListener {
    final int page;
    final String searchText;
    final ListingActivity activity;

    ListingErrorListener(ListingActivity listingActivity, int page, String query) {
        this.activity = listingActivity;
        this.page = page;
        this.searchText = query;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only a failed first page shows a retry prompt. A later page shows nothing: the pager
        // asks for it again on the next scroll.
        if (this.page == 1) {
            this.activity.showErrorWithRetry(new ListingRetryRunnable(this));
        } else {
            this.activity.loading = false;
            this.activity.page--;
        }
    }
}
