package com.sytelor.app.soorin.activity;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

class PinchTouchListener implements View.OnTouchListener {
    final ScaleGestureDetector detector;

    PinchTouchListener(PinchZoom zoom) {
        this.detector = new ScaleGestureDetector(zoom, new PinchScaleListener(zoom));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
