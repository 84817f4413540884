package com.sytelor.app.soorin.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Response;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the post's comments (a JSON array of author, date, content, rating) and binds the
 * add-comment control.
 */
class CommentsResponseListener implements Response.Listener<String> {
    public final CommentsActivity activity;

    CommentsResponseListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideErrorAndLoading();
        try {
            JSONArray comments = new JSONArray(response);
            LinearLayout list = (LinearLayout) activity.findViewById(R.id.comments_ll);
            list.removeAllViews();
            for (int i = 0; i < comments.length(); i++) {
                JSONObject comment = comments.getJSONObject(i);
                View row = LayoutInflater.from(activity).inflate(R.layout.item_comment, list, false);
                ((TextView) row.findViewById(R.id.comment_author_tv)).setText(comment.getString("author"));
                ((TextView) row.findViewById(R.id.comment_date_tv)).setText(comment.getString("date"));
                ((TextView) row.findViewById(R.id.comment_content_tv)).setText(comment.getString("content"));
                RatingBar ratingBar = (RatingBar) row.findViewById(R.id.comment_rating);
                // Only shop items carry a rating; an empty one shows no stars.
                if (activity.isWoo && comment.getString("rating").length() > 0) {
                    ratingBar.setRating(Float.parseFloat(comment.getString("rating")));
                } else {
                    ratingBar.setVisibility(View.GONE);
                }
                list.addView(row);
            }
            activity.findViewById(R.id.no_comment_tv).setVisibility(comments.length() == 0 ? View.VISIBLE : View.GONE);
            activity.findViewById(R.id.add_comment_tv).setOnClickListener(new CommentButtonListener(this));
        } catch (JSONException e) {
            activity.showErrorWithRetry(new CommentsRetryRunnable(activity));
        }
    }
}
