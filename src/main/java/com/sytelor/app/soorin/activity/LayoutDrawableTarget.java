/*
 * Glide target that, once an image has loaded, sets it as the background of the given frame
 * layout.
 */
package com.sytelor.app.soorin.activity;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class LayoutDrawableTarget extends SimpleTarget<Drawable> {
    final BaseDrawerActivity activity;
    final FrameLayout layout;

    LayoutDrawableTarget(BaseDrawerActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        // Any exception from setting the background is swallowed, so the layout simply keeps the
        // background it had before.
        try {
            layout.setBackground(drawable);
        } catch (Exception e){
            //do nothing
        }
    }
}
