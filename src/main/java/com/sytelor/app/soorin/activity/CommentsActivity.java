package com.sytelor.app.soorin.activity;

import android.os.Bundle;

import com.android.volley.Request;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

/**
 * The comments of one post (extras postId, isWoo, and for shop items ratingEnabled and
 * ratingRequired, "yes" or "no"), with a control to send a new one.
 */
public class CommentsActivity extends BaseDrawerActivity {
    String postId;
    boolean isWoo;
    String ratingEnabled;
    String ratingRequired;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addContentLayout(R.layout.activity_comments);
        this.postId = this.getIntent().getExtras().getString("postId");
        this.isWoo = this.getIntent().getExtras().getBoolean("isWoo");
        this.ratingEnabled = this.getIntent().getExtras().getString("ratingEnabled", "no");
        this.ratingRequired = this.getIntent().getExtras().getString("ratingRequired", "no");
        this.setupToolbar(this, this.getString(R.string.comments_title));
        this.populateDrawerMenu();
        this.loadComments();
    }

    void loadComments() {
        this.showLoading();
        Request<String> request = new CommentsRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new CommentsResponseListener(this), new CommentsErrorListener(this));
        request.setShouldCache(false);
        General.getInstance().addToRequestQueue(request);
    }

    void postComment(String comment, int rating) {
        this.showLoading();
        Request<String> request = new CommentRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new CommentInsertListener(this, comment, rating), new CommentInsertErrorListener(this, comment, rating), comment, rating);
        request.setShouldCache(false);
        General.getInstance().addToRequestQueue(request);
    }
}
