package com.sytelor.app.soorin.activity;

import android.text.Html;

import com.android.volley.Response;
import com.sytelor.app.soorin.utils.HtmlImageGetter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the page's HTML content; its images load through HtmlImageGetter.
 */
class PageListener implements Response.Listener<String> {
    final ActivitySimplePage activity;

    PageListener(ActivitySimplePage activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            String content = new JSONObject(response).getString("content");
            activity.contentView.setText(Html.fromHtml(content, new HtmlImageGetter(activity.contentView, activity), null));
            activity.hideErrorAndLoading();
        } catch (JSONException e) {
            activity.showErrorWithRetry(new PageRetryRunnable(new PageErrorListener(activity)));
        }
    }
}
