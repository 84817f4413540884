package com.sytelor.app.soorin.utils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Listens to events from players made by StreamPlayerFactory. Playback errors are printed with
 * their stack trace, and every other callback passes straight to the interface's default method.
 */
class PlayerEventListener implements Player.EventListener {
    final StreamPlayerFactory owner;

    PlayerEventListener(StreamPlayerFactory owner) {
        this.owner = owner;
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();

    }

    @Override
    public void onPlayerStateChanged(boolean b, int i) {
        Player.EventListener.super.onPlayerStateChanged(b, i);

    }

    @Override
    public void onRepeatModeChanged(int i) {
        Player.EventListener.super.onRepeatModeChanged(i);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {
        Player.EventListener.super.onShuffleModeEnabledChanged(b);

    }

    @Override
    public void onLoadingChanged(boolean b) {
        Player.EventListener.super.onLoadingChanged(b);

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters o) {
        Player.EventListener.super.onPlaybackParametersChanged(o);
    }

    @Override
    public void onTimelineChanged(Timeline da, Object o, int i) {
        Player.EventListener.super.onTimelineChanged(da, o, i);
    }

    @Override
    public void onTracksChanged(TrackGroupArray d, TrackSelectionArray n) {
        Player.EventListener.super.onTracksChanged(d, n);
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Errors are only logged: the player is neither released nor retried here.
        e.printStackTrace();

    }

    @Override
    public void onPositionDiscontinuity(int i) {
        Player.EventListener.super.onPositionDiscontinuity(i);

    }
}
