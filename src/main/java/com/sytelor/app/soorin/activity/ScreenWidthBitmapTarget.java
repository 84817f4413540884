package com.sytelor.app.soorin.activity;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Scales a bitmap to the screen width and sets it onto the zoom view's image.
 */
class ScreenWidthBitmapTarget extends SimpleTarget<Bitmap> {
    final PinchZoom zoom;

    ScreenWidthBitmapTarget(PinchZoom zoom) {
        this.zoom = zoom;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        // Any failure here is swallowed, which leaves the image view as it was.
        try {
            // Compute scale so image fits width
            int originalWidth = resource.getWidth();
            int originalHeight = resource.getHeight();

            DisplayMetrics metrics = new DisplayMetrics();
            zoom.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            // Float division keeps the aspect ratio from being truncated
            int newHeight = (int) ((float) screenWidth / originalWidth * originalHeight);

            // A zero screen width, or a height that truncates to zero, falls back to showing the
            // bitmap unscaled.
            if (resource != null && screenWidth > 0 && newHeight > 0) {
                Bitmap scaled = Bitmap.createScaledBitmap(resource, screenWidth, newHeight, true);
                zoom.imageView.setImageBitmap(scaled);
            } else {
                zoom.imageView.setImageBitmap(resource);
            }
        } catch (Exception ignored) {
        }
    }
}
