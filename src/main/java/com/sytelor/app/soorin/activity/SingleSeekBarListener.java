/*
 * Saves the seek bar's position as the font size setting, but only for changes made by the user.
 * Progress set from code therefore does not write the setting. Touch start and stop need no
 * action.
 */
package com.sytelor.app.soorin.activity;

import android.widget.SeekBar;

class SingleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SingleActivity activity;

    SingleSeekBarListener(SingleActivity singleActivity) {
        this.activity = singleActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.activity.settings.setFontSize(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
