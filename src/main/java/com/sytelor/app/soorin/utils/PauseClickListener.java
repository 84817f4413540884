/*
 * Forwards a click to the owning AudioRowPlayer's pausePlayback method.
 */
package com.sytelor.app.soorin.utils;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
    final AudioRowPlayer owner;

    PauseClickListener(AudioRowPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.pausePlayback();
    }
}
