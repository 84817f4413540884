package com.sytelor.app.soorin.activity;

import android.view.View;

import ir.gorganantivirus.sr.android.R;

/**
 * Opens or closes the archive's price panel; the label's "+" or "-" tells what the next tap does.
 */
class ArchivePriceToggleClickListener implements View.OnClickListener {
    final ArchiveActivity activity;

    ArchivePriceToggleClickListener(ArchiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean open = activity.priceSettingsLayout.getVisibility() == View.VISIBLE;
        activity.priceSettingsLayout.setVisibility(open ? View.GONE : View.VISIBLE);
        activity.filterToggle.setText((open ? "+ " : "- ") + activity.getString(R.string.price_filter_plus));
    }
}
