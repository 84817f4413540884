package com.sytelor.app.soorin.activity;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

class LayoutDrawableTarget extends d.b.a.g.a.f_2<Drawable> {
    final BaseDrawerActivity activity;
    final FrameLayout layout;

    LayoutDrawableTarget(BaseDrawerActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void a(Drawable drawable, d.b.a.g.b.b_2<? super Drawable> transition) {
        try {
            // A failure to set the background is ignored, and the layout keeps its previous
            // background.
            layout.setBackground(drawable);
        } catch (Exception e){
            //do nothing
        }
    }
}
