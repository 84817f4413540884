package com.sytelor.app.soorin.utils;

import android.os.Handler;
import android.widget.SeekBar;

/** Moves the seek bar to the player's position every 500 ms while the player exists. */
class SeekBarUpdater implements Runnable {
    final AudioRowPlayer owner;
    final SeekBar seekBar;
    final Handler handler;

    SeekBarUpdater(AudioRowPlayer owner, SeekBar seekBar, Handler handler) {
        this.owner = owner;
        this.seekBar = seekBar;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (owner.mediaPlayer != null) {
            seekBar.setMax(owner.mediaPlayer.getDuration());
            seekBar.setProgress(owner.mediaPlayer.getCurrentPosition());
            handler.postDelayed(this, 500);
        }
    }
}
