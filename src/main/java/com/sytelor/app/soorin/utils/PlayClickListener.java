/*
 * Forwards a click on the play button to the player's play method, which either prepares or starts
 * playback.
 */
package com.sytelor.app.soorin.utils;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final AudioRowPlayer owner;

    PlayClickListener(AudioRowPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.play();
    }
}
