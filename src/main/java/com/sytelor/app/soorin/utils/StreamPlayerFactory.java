/*
 * Builds an ExoPlayer that is already prepared to stream one progressive media URL over HTTP. It
 * uses the default track selector and load control, attaches an event listener, and hands the
 * player to the caller in a paused state.
 */
package com.sytelor.app.soorin.utils;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import ir.gorganantivirus.sr.android.R;

public class StreamPlayerFactory {
    public ExoPlayer createPlayer(Context context, String url) {
        Uri uri = Uri.parse(url);

        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context)).setLoadControl(new DefaultLoadControl()).build();

        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        // Sets connect and read timeouts of 8000 ms each and allows redirects between http and
        // https.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, true);

        player.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri));
        // The player buffers but does not play until setPlayWhenReady(true) is called.
        player.setPlayWhenReady(false);
        player.addListener(new PlayerEventListener(this));
        return player;
    }
}
