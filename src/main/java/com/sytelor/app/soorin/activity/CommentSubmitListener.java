/*
 * Validates and sends a comment typed into the dialog built by CommentButtonListener, reaching the
 * activity through owner.owner. The text must be longer than three characters. The rating is read
 * from the bar only when the activity is isWoo and ratingEnabled is "yes"; otherwise 5 is sent.
 * The dialog is dismissed only after postComment is called, so after any toast it stays open for
 * another try.
 */
package com.sytelor.app.soorin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import ir.gorganantivirus.sr.android.R;

class CommentSubmitListener implements View.OnClickListener {
    final CommentButtonListener owner;
    final EditText commentField;
    final RatingBar ratingBar;
    final Dialog dialog;

    CommentSubmitListener(CommentButtonListener owner, EditText commentField, RatingBar ratingBar, Dialog dialog) {
        this.owner = owner;
        this.commentField = commentField;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        String comment_str = commentField.getText().toString();

        // Length counts raw characters, spaces included: "abc" or "   " is rejected, while "abcd"
        // is accepted.
        if (comment_str.length() > 3) {
            if (owner.owner.activity.isWoo) {
                if (owner.owner.activity.ratingEnabled.equalsIgnoreCase("yes")) {
                    int status = ratingBar.getProgress();
                    // When ratingRequired is "yes", a progress of 0 blocks sending; otherwise a
                    // progress of 0 is passed on as the rating.
                    if (owner.owner.activity.ratingRequired.equalsIgnoreCase("yes") && status == 0) {
                        Activity activity = owner.owner.activity;
                        Toast.makeText(activity, activity.getString(R.string.please_submit_rate), Toast.LENGTH_SHORT).show();
                    } else {
                        owner.owner.activity.postComment(comment_str, status);
                        dialog.dismiss();
                    }
                } else {
                    owner.owner.activity.postComment(comment_str, 5);
                    dialog.dismiss();
                }
            } else {
                owner.owner.activity.postComment(comment_str, 5);
                dialog.dismiss();
            }
        } else {
            Activity activity = owner.owner.activity;
            Toast.makeText(activity, activity.getString(R.string.comment_lenght_short), Toast.LENGTH_SHORT).show();
        }
    }
}
