package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ArchiveErrorListener implements Response.ErrorListener {
    final int page;
    final ArchiveActivity activity;

    ArchiveErrorListener(ArchiveActivity archiveActivity, int page) {
        this.activity = archiveActivity;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only a failed first page shows a retry prompt. A later page shows nothing: the pager
        // asks for it again on the next scroll.
        if (this.page == 1) {
            this.activity.showErrorWithRetry(new ArchiveRetryRunnable(this));
        } else {
            this.activity.loading = false;
            this.activity.page--;
        }
    }
}
