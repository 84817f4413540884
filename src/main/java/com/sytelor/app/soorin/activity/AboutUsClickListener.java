/*
 * Opens the simple-page screen for the about-us page when its view is clicked, passing the
 * localized about-us title and the page id stored in the activity's settings as extras.
 */
package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

import ir.gorganantivirus.sr.android.R;

class AboutUsClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    AboutUsClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivitySimplePage.class);
        intent.putExtra("title", activity.getString(R.string.about_us));
        intent.putExtra("pageId", activity.settings.getAboutPageId());
        activity.startActivity(intent);
    }
}
