/*
 * Builds the POST form for adding a comment to the activity's current post. The post ID, user ID
 * and user number are read from the activity when Volley asks for params. The comment text and
 * rating are fixed at construction. The rating is sent only when the activity's ratingEnabled
 * value is yes, ignoring case, and is then sent as its decimal text.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CommentRequest extends StringRequest {
    final String comment;
    final int rating;
    final CommentsActivity activity;

    CommentRequest(CommentsActivity commentsActivity, int method, String hostUrl, Response.Listener<String> stringListener, Response.ErrorListener errorListener, String comment, int rate) {
        super(method, hostUrl, stringListener, errorListener);
        this.activity = commentsActivity;
        this.comment = comment;
        this.rating = rate;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> param = new HashMap();
        param.put("action", "insertComment");
        param.put("postId", this.activity.postId);
        param.put("userId", this.activity.settings.getUserId());
        param.put("userNumber", this.activity.settings.getUserNumber());
        param.put("comment", this.comment);
        if (this.activity.ratingEnabled.equalsIgnoreCase("yes")) {
            param.put("rating", "" + this.rating);
        }
        return param;
    }
}
