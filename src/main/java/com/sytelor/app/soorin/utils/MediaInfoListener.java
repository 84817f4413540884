/*
 * Shows the row's buffering spinner when the media player starts buffering and hides it when
 * buffering ends. Other info codes are ignored.
 */
package com.sytelor.app.soorin.utils;

import android.media.MediaPlayer;
import android.view.View;

class MediaInfoListener implements MediaPlayer.OnInfoListener {
    final AudioRowPlayer owner;

    MediaInfoListener(AudioRowPlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                owner.bufferingBar.setVisibility(View.VISIBLE);
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                owner.bufferingBar.setVisibility(View.INVISIBLE);
                break;
        }
        // Returning false tells MediaPlayer that the event was not handled.
        return false;
    }
}
