/*
 * Applies the archive screen's price range filter when its button is tapped. It stores both bounds
 * on the activity, then shows or hides the filter indicator. It then reloads the posts and closes
 * the filter panel by simulating a tap on its toggle.
 */
package com.sytelor.app.soorin.activity;

import android.view.View;
import android.widget.EditText;

import com.sytelor.app.soorin.utils.Encoder;
import com.sytelor.app.soorin.utils.General;

class ArchiveFilterClickListener implements View.OnClickListener {
    final EditText fromPriceInput;
    final EditText toPriceInput;
    final ArchiveActivity activity;

    ArchiveFilterClickListener(ArchiveActivity archiveActivity, EditText fromPriceInput, EditText toPriceInput) {
        this.activity = archiveActivity;
        this.fromPriceInput = fromPriceInput;
        this.toPriceInput = toPriceInput;
    }

    @Override
    public void onClick(View v) {
        General.hideKeyboard(this.activity);
        // Both bounds are trimmed and passed through Encoder.toEnglishDigits before being stored on
        // the activity.
        this.activity.fromPriceText = Encoder.toEnglishDigits(this.fromPriceInput.getText().toString().trim());
        this.activity.toPriceText = Encoder.toEnglishDigits(this.toPriceInput.getText().toString().trim());
        // The indicator shows whenever either bound is non-empty.
        if (this.activity.fromPriceText.length() == 0 && this.activity.toPriceText.length() == 0) {
            this.activity.priceFilterIndicator.setVisibility(View.GONE);
        } else {
            this.activity.priceFilterIndicator.setVisibility(View.VISIBLE);
        }
        // The reload runs only after both bounds and the indicator have been updated on the
        // activity.
        this.activity.reloadPosts();
        // callOnClick runs the toggle's own click listener, so the panel closes the same way as
        // when the user taps it.
        this.activity.filterToggle.callOnClick();
    }
}
