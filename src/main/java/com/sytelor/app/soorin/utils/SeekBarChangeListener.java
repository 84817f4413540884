/*
 * Moves playback to the position the user drags the row's seek bar to, and ignores progress
 * changes made by code.
 */
package com.sytelor.app.soorin.utils;

import android.media.MediaPlayer;
import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final AudioRowPlayer owner;

    SeekBarChangeListener(AudioRowPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek, so updateProgress setting the bar does not feed back into seekTo.
        if (fromUser) {
            if (owner.mediaPlayer != null) {
                // Progress is in milliseconds because the maximum is the duration.
                seekBar.setMax(owner.mediaPlayer.getDuration());
                owner.mediaPlayer.seekTo(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
