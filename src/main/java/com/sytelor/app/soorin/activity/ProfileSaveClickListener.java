package com.sytelor.app.soorin.activity;

import android.view.View;

class ProfileSaveClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileSaveClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveProfile();
    }
}
