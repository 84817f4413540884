/*
 * Interprets the server's reply to a comment insert. A status of false, in any case, offers a
 * retry with the same comment and rating. Any other status shows a success toast and closes the
 * screen. A body that is not JSON, or that has no status, also offers a retry.
 */
package com.sytelor.app.soorin.activity;

import android.widget.Toast;

import com.android.volley.Response;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONObject;

class CommentInsertListener implements Response.Listener<String> {
    final CommentsActivity activity;
    final String comment;
    final int rating;

    CommentInsertListener(CommentsActivity commentsActivity, String comment, int rate) {
        this.activity = commentsActivity;
        this.comment = comment;
        this.rating = rate;
    }

    @Override
    public void onResponse(String response) {
        this.activity.hideErrorAndLoading();
        try {
            // Only the word false counts as a rejection, so a status such as 0 or any other value
            // is treated as success.
            if (new JSONObject(response).get("status").toString().equalsIgnoreCase("false")) {
                this.activity.showErrorWithRetry(new CommentRejectedRunnable(this));
                return;
            } else {
                // The screen closes only after a successful insert.
                Toast.makeText(this.activity, this.activity.getString(R.string.submit_successful), Toast.LENGTH_SHORT).show();
                this.activity.finish();
                return;
            }
        } catch (Exception ex) {
            this.activity.showErrorWithRetry(new CommentRetryTask(this));
            return;
        }
    }
}
