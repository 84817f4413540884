package com.sytelor.app.soorin.activity;

import android.view.View;

class FontSizeClickListener implements View.OnClickListener {
    final SingleActivity activity;

    FontSizeClickListener(SingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showFontSizeDialog();
    }
}
