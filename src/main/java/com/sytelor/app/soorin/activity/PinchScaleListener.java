package com.sytelor.app.soorin.activity;

import android.view.ScaleGestureDetector;

/** Zooms the image between its own size and five times that. */
class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PinchZoom zoom;

    PinchScaleListener(PinchZoom zoom) {
        this.zoom = zoom;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = Math.max(1f, Math.min(zoom.imageView.getScaleX() * detector.getScaleFactor(), 5f));
        zoom.imageView.setScaleX(scale);
        zoom.imageView.setScaleY(scale);
        return true;
    }
}
