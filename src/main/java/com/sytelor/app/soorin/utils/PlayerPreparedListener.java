package com.sytelor.app.soorin.utils;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioRowPlayer owner;

    PlayerPreparedListener(AudioRowPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        owner.prepared = true;
        // play() now starts the player and the progress updates.
        owner.play();
    }
}
