/*
 * Handles a tap on the comment button of the screen held by owner. A logged-in user gets a dialog
 * whose header and both buttons take the primary colour from settings. The rating row is shown
 * only for isWoo content where ratingEnabled is "yes". Cancel and submit go to their own
 * listeners, which receive this object, the input views and the dialog. A user who is not logged
 * in sees a toast and is sent to LoginActivity instead.
 */
package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import ir.gorganantivirus.sr.android.R;

class CommentButtonListener implements View.OnClickListener {
    final CommentsResponseListener owner;

    CommentButtonListener(CommentsResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.activity.settings.isLoggedIn()) {
            final Dialog dialog = new Dialog(owner.activity);
            dialog.setContentView(R.layout.dialog_send_comment);

            LinearLayout ratingLayout = (LinearLayout) dialog.findViewById(R.id.rating_ll);
            CardView submitBtn = (CardView) dialog.findViewById(R.id.card_submit);
            final EditText commentField = (EditText) dialog.findViewById(R.id.etext_dialog);
            final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
            CardView cancelBtn = (CardView) dialog.findViewById(R.id.card_cancel);
            TextView headerTextview = (TextView) dialog.findViewById(R.id.header_comment_tv);

            // This visibility rule matches the one CommentSubmitListener uses to decide whether to
            // read the bar, so whenever the row is hidden the comment is sent with a fixed rating
            // of 5.
            if (!owner.activity.isWoo) {
                ratingLayout.setVisibility(View.GONE);
            } else {
                if (owner.activity.ratingEnabled.equalsIgnoreCase("yes")) {
                    ratingLayout.setVisibility(View.VISIBLE);
                } else {
                    ratingLayout.setVisibility(View.GONE);
                }
            }

            // The stored colour is prefixed with #, and a value that is not a valid hex colour
            // makes Color.parseColor throw here.
            headerTextview.setBackgroundColor(Color.parseColor("#" + owner.activity.settings.getPrimaryColor()));
            cancelBtn.setCardBackgroundColor(Color.parseColor("#" + owner.activity.settings.getPrimaryColor()));
            submitBtn.setCardBackgroundColor(Color.parseColor("#" + owner.activity.settings.getPrimaryColor()));

            //adding on click on cancel button to close dialog
            cancelBtn.setOnClickListener(new CancelCommentClickListener(this, dialog));

            //adding on click on ok button to submit the comment
            submitBtn.setOnClickListener(new CommentSubmitListener(this, commentField, ratingBar, dialog));

            // Clears the window's default background so only what the dialog layout itself draws
            // is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.show();

        } else {
            Toast.makeText(owner.activity, R.string.for_comment_should_login, Toast.LENGTH_SHORT).show();
            Intent loginIntent = new Intent(owner.activity, LoginActivity.class);
            owner.activity.startActivity(loginIntent);
        }
    }
}
