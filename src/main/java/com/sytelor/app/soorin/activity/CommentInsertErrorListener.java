/*
 * Reacts to a network failure while posting a comment by showing a retry prompt. The comment text
 * and rating kept here let the retry task resend what was submitted.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentInsertErrorListener implements Response.ErrorListener {
    final CommentsActivity activity;
    final String comment;
    final int rating;

    CommentInsertErrorListener(CommentsActivity commentsActivity, String comment, int rate) {
        this.activity = commentsActivity;
        this.comment = comment;
        this.rating = rate;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.showErrorWithRetry(new CommentRetryErrorTask(this));
    }
}
