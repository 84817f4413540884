/*
 * Lists the user's downloads. onCreate sets up the layout, toolbar and drawer, finds the
 * RecyclerView and then calls loadDownloads. loadDownloads posts a DownloadsRequest, and its
 * listeners handle the reply or the failure.
 */
package com.sytelor.app.soorin.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

public class ActivityDownloads extends BaseDrawerActivity {
    /**
     * Assigned in onCreate before loadDownloads runs, so it exists when a reply arrives.
     */
    RecyclerView downloadList;

    /**
     * Caching is off so each open fetches the current list, and failures show an error with
     * retry.
     */
    final void loadDownloads() {
        this.showLoading();
        Request<String> request = new DownloadsRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new DownloadsResponseListener(this), new DownloadsErrorListener(this));
        request.setShouldCache(false);
        General.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addContentLayout(R.layout.downloads_activity);
        this.setupToolbar(this, this.getString(R.string.downloads));
        this.populateDrawerMenu();
        this.downloadList = (RecyclerView) this.findViewById(R.id.recyclerView);
        this.loadDownloads();
    }
}
