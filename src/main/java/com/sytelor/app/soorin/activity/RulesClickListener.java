/*
 * Opens the simple-page screen for the rules page when its view is clicked, passing the localized
 * rules title and the page id stored in the activity's settings as extras.
 */
package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;

import ir.gorganantivirus.sr.android.R;

class RulesClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    RulesClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivitySimplePage.class);
        intent.putExtra("title", activity.getString(R.string.rules_and_reg));
        intent.putExtra("pageId", activity.settings.getRulesPageId());
        activity.startActivity(intent);
    }
}
