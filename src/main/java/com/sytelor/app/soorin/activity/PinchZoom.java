package com.sytelor.app.soorin.activity;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import ir.gorganantivirus.sr.android.R;

import java.util.ArrayList;

/**
 * The gallery of a product's images (extra "images", a string list): next and previous wrap
 * around, a pinch zooms the shown image.
 */
public class PinchZoom extends AppCompatActivity {
    int currentIndex = 0;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_pinch_zoom);
        this.imageView = (ImageView) this.findViewById(R.id.zoom_iv);
        ArrayList<String> images = this.getIntent().getStringArrayListExtra("images");
        this.findViewById(R.id.next_tv).setOnClickListener(new NextImageClickListener(this, images));
        this.findViewById(R.id.previous_tv).setOnClickListener(new PreviousImageClickListener(this, images));
        this.imageView.setOnTouchListener(new PinchTouchListener(this));
        this.animToImageView(images.get(this.currentIndex));
    }

    /** Fades in the image at url, unzoomed and scaled to the screen's width. */
    void animToImageView(String url) {
        this.imageView.setScaleX(1f);
        this.imageView.setScaleY(1f);
        this.imageView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        Glide.with(this).asBitmap().load(url).into(new ScreenWidthBitmapTarget(this));
    }
}
