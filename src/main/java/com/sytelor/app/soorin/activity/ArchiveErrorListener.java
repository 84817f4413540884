package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ArchiveErrorListener implements Response.ErrorListener {
    final int page;
    final ArchiveActivity activity;

    ArchiveErrorListener(ArchiveActivity archiveActivity, int i) {
        this.activity = archiveActivity;
        this.page = i;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only a failed first page shows a retry prompt. Errors on later pages show nothing.
        if (this.page == 1) {
            this.activity.showErrorWithRetry(new ArchiveRetryRunnable(this));
        }
    }
}
