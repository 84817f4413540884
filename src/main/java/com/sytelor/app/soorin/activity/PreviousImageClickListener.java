/*
 * Steps PinchZoom back one image and animates to it. It wraps from index 0 to the last, so with
 * three images index 0 becomes 2.
 */
package com.sytelor.app.soorin.activity;

import android.view.View;

import java.util.List;

class PreviousImageClickListener implements View.OnClickListener {
    final PinchZoom pinchZoom;
    final List<String> images;

    PreviousImageClickListener(PinchZoom zoom, List<String> list) {
        pinchZoom = zoom;
        images = list;
    }

    @Override
    public void onClick(View v) {
        if (pinchZoom.currentIndex == 0) {
            pinchZoom.currentIndex = images.size() - 1;
        } else {
            pinchZoom.currentIndex--;
        }
        pinchZoom.animToImageView(images.get(pinchZoom.currentIndex));
    }
}
