/*
 * Handles the server's reply for the downloads screen by parsing a JSON array into download items,
 * then showing either the list or a no-downloads message. Any parse failure, including a missing
 * key in any element, swaps the screen to an error view whose retry action is built from this
 * listener.
 */
package com.sytelor.app.soorin.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import ir.gorganantivirus.sr.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import shop.client.app.ui.adapter.DownloadsAdapter;
import shop.client.app.ui.model.DownloadItem;

class DownloadsResponseListener implements Response.Listener<String> {
    final ActivityDownloads downloads;

    DownloadsResponseListener(ActivityDownloads downloads) {
        this.downloads = downloads;
    }

    @Override
    public void onResponse(String s) {
        downloads.hideErrorAndLoading();
        try {
            List<DownloadItem> items = new ArrayList<>();
            JSONArray array = new JSONArray(s);
            JSONObject item;
            for (int i = 0; i < array.length(); i++) {
                item = array.getJSONObject(i);
                String name = item.get("download_name").toString();
                String productName = item.get("product_name").toString();
                String id = item.get("product_id").toString();
                String link = item.get("url").toString();
                // DownloadItem takes the product name first and the download name second, the
                // reverse of the order they are read above.
                items.add(new DownloadItem(productName, name, link, id));
            }
            // An empty array such as "[]" hides the list and shows the no-downloads text instead.
            if (items.size() == 0) {
                downloads.findViewById(R.id.no_dl_tv).setVisibility(View.VISIBLE);
                downloads.downloadList.setVisibility(View.GONE);
            } else {
                downloads.findViewById(R.id.no_dl_tv).setVisibility(View.GONE);
                downloads.downloadList.setVisibility(View.VISIBLE);
                // A fresh vertical layout manager and adapter are set on each reply, replacing
                // whatever list an earlier load left behind.
                downloads.downloadList.setLayoutManager(new LinearLayoutManager(downloads, LinearLayoutManager.VERTICAL, false));
                downloads.downloadList.setAdapter(new DownloadsAdapter(downloads, items));
            }
        } catch (Exception e) {
            downloads.showErrorWithRetry(new DownloadsRetryRunnable(this));
        }
    }
}
