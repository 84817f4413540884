/*
 * Forwards a click on the stop button to stopPlayback, which resets the bar, pauses and rewinds.
 */
package com.sytelor.app.soorin.utils;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final AudioRowPlayer owner;

    StopClickListener(AudioRowPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.stopPlayback();
    }
}
