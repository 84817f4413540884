/*
 * Starts CommentsActivity for one post, passing its id, the shop flag and the two rating settings
 * as extras. The values are fixed when the listener is built. SingleBlogView passes false and "no"
 * for both rating settings; SingleProductView passes true and the product's own rating_enabled and
 * rating_required strings.
 */
package app.shop.ui.common.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sytelor.app.soorin.activity.CommentsActivity;

class CommentsClickListener implements View.OnClickListener {
    final Fragment owner;
    final String postId;
    final boolean isWoo;
    final String ratingEnabled;
    final String ratingRequired;

    CommentsClickListener(Fragment owner, String postId, boolean isWoo, String ratingEnabled, String ratingRequired) {
        this.owner = owner;
        this.postId = postId;
        this.isWoo = isWoo;
        this.ratingEnabled = ratingEnabled;
        this.ratingRequired = ratingRequired;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), CommentsActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("isWoo", isWoo);
        intent.putExtra("ratingEnabled", ratingEnabled);
        intent.putExtra("ratingRequired", ratingRequired);
        owner.startActivity(intent);
    }
}
