/*
 * Advances PinchZoom to the next image and animates to it. It wraps from the last index to 0, so
 * with three images index 2 goes to 0.
 */
package com.sytelor.app.soorin.activity;

import android.view.View;

import java.util.List;

class NextImageClickListener implements View.OnClickListener {
    final PinchZoom pinchZoom;
    final List<String> images;

    NextImageClickListener(PinchZoom zoom, List<String> list) {
        pinchZoom = zoom;
        images = list;
    }

    @Override
    public void onClick(View v) {
        pinchZoom.currentIndex++;
        int lastIndex = images.size() - 1;
        if (pinchZoom.currentIndex > lastIndex) {
            pinchZoom.currentIndex = 0;
        }
        pinchZoom.animToImageView(images.get(pinchZoom.currentIndex));
    }
}
