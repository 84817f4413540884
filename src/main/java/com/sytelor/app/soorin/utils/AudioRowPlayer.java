/*
 * Builds one list row that plays a single audio URL through a MediaPlayer, with play, pause and
 * stop buttons, a seek bar and a buffering spinner. Call createView before using the controls,
 * because the progress methods look up views in the inflated row. The first press of play only
 * starts asynchronous preparation. Once prepared is set, play starts playback and hooks up the
 * seek-bar updater, the seek listener and the info listener.
 */
package com.sytelor.app.soorin.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.gorganantivirus.sr.android.R;

public class AudioRowPlayer {

    public MediaPlayer mediaPlayer;
    Context context;
    String url;
    /**
     * play reads this flag to choose between starting playback and preparing the source.
     */
    boolean prepared = false;
    String title = null;
    View rowView;
    ProgressBar bufferingBar;

    public AudioRowPlayer(Context context, String url, String title) {

        this.title = title;
        this.context = context;
        this.url = url;

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

    }

    final void startProgressUpdates() {
        try {
            SeekBar seekBar = (SeekBar) this.rowView.findViewById(R.id.seek_bar);
            final Handler handler = new Handler();
            handler.postDelayed(new SeekBarUpdater(this, seekBar, handler), 500);
            seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
            mediaPlayer.setOnInfoListener(new MediaInfoListener(this));
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Sets the bar back to zero before pausing and rewinding, so the row shows the start position.
     */
    final void stopPlayback() {
        updateProgress(0);
        mediaPlayer.pause();
        mediaPlayer.seekTo(0);
    }

    final void pausePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

        }
    }

    final void play() {
        // If the track is already playing, it is rewound first, so pressing play again restarts
        // it.
        if (prepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
            mediaPlayer.start();
            // Each start posts a new updater and registers the listeners again.
            startProgressUpdates();

        } else {
            prepare();

        }

    }

    private void prepare() {

        try {
            // Exceptions are ignored here, which leaves prepared unchanged.
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        } catch (Exception e) {
        }
    }

    /**
     * Each call resets the bar's maximum to the duration in milliseconds, so progress values are
     * positions in ms. Any failure, such as no row view yet, is ignored.
     */
    final void updateProgress(int progress) {
        try {
            if (mediaPlayer != null) {
                SeekBar seekBar = (SeekBar) this.rowView.findViewById(R.id.seek_bar);
                seekBar.setMax(mediaPlayer.getDuration());
                seekBar.setProgress(progress);
            }
        } catch (Exception e) {

        }
    }

    public View createView() {

        rowView = LayoutInflater.from(context).inflate(R.layout.audio_row, null);
        SeekBar seekBar = (SeekBar) rowView.findViewById(R.id.seek_bar);
        bufferingBar = (ProgressBar) rowView.findViewById(R.id.is_buffering_progressbar);


        // updateProgress and the seek listener set the maximum again later from the current
        // duration.
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setProgress(0);
        ImageView play_iv, pause_iv, stop_iv;
        play_iv = (ImageView) rowView.findViewById(R.id.play_iv);
        pause_iv = (ImageView) rowView.findViewById(R.id.pause_iv);
        stop_iv = (ImageView) rowView.findViewById(R.id.stop_iv);

        TextView textView = (TextView) rowView.findViewById(R.id.sound_title);
        play_iv.setOnClickListener(new PlayClickListener(this));
        stop_iv.setOnClickListener(new StopClickListener(this));

        pause_iv.setOnClickListener(new PauseClickListener(this));


        // A null title hides the label entirely.
        if (title == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);

        }

        return rowView;

    }
}
