/*
 * Supplies images for HTML text shown in a TextView. Each image first appears as a placeholder
 * inside a LevelListDrawable while a background task loads the real image with Glide. When the
 * load succeeds, the task adds the image as level 1 of that same drawable and sizes it to the text
 * view's width, keeping the aspect ratio. It then sets the text again so the view redraws.
 */
package com.sytelor.app.soorin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ir.gorganantivirus.sr.android.R;

public class HtmlImageGetter implements Html.ImageGetter {
    public Context context = null;
    public String getterKey = "getter.charsoogh";
    public TextView textView;

    public HtmlImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    /**
     * Returns at once with level 0 holding the placeholder at its own size, and the task switches
     * levels later.
     */
    public Drawable getDrawable(String source) {
        LevelListDrawable levelListDrawable = new LevelListDrawable();
        Drawable empty = context.getResources().getDrawable(R.drawable.ic_empty);
        levelListDrawable.addLevel(0, 0, empty);
        levelListDrawable.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

        new ImageLoadTask(context).execute(source, levelListDrawable);

        return levelListDrawable;
    }

    class ImageLoadTask extends AsyncTask<Object, Void, Drawable> {
        Context context;

        public ImageLoadTask(Context context) {
            this.context = context;
        }

        private LevelListDrawable levelListDrawable;

        @Override
        protected Drawable doInBackground(Object... params) {
            String source = (String) params[0];
            // Keeps the drawable that was handed to Html, so onPostExecute can update it in place.
            levelListDrawable = (LevelListDrawable) params[1];
            try {
                // Blocks this background thread until Glide delivers the image. Any failure
                // returns null, and the placeholder stays.
                return Glide.with(context).load(source).submit().get();

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Drawable drawable) {
            if (drawable != null) {
                try {
                    // A drawable that is not a BitmapDrawable throws here, and the exception is
                    // ignored.
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    float realHeight = bitmap.getHeight();
                    float realWidth = bitmap.getWidth();

                    int textViewWidth = textView.getWidth();
                    // An image narrower than the view gets a width of the view width minus 20 dp.
                    // For example, a 1000 px view at density 2 with a 400x200 image gives bounds
                    // of 960 by 480.
                    if (textViewWidth > realWidth) {
                        float diff = (float) textViewWidth - General.dpToPx(context, 20);
                        

                        // Scaling to the bitmap's own size keeps its pixels unchanged, and the
                        // bounds set below do the stretching.
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, (int) realWidth, (int) realHeight, true));


                        float ratio = (realWidth / realHeight);

                        float width = diff;
                        float height = width / ratio;

                        levelListDrawable.addLevel(1, 1, bitmapDrawable);
                        levelListDrawable.setBounds(0, 0, (int) width, (int) height);

                    } else {

                        levelListDrawable.addLevel(1, 1, drawable);

                        float ratio = (realWidth / realHeight);


                        // An image at least as wide as the view is shrunk to exactly the view
                        // width, keeping its ratio.
                        float width = textViewWidth;
                        float height = width / ratio;
                        levelListDrawable.setBounds(0, 0, (int) width, (int) height);

                    }

                    levelListDrawable.setLevel(1);

                    if (textView != null) {
                        CharSequence text = textView.getText();
                        // Setting the same text again makes the view lay out and draw the new
                        // image bounds.
                        textView.setText(text);
                    }

                }catch (Exception e){

                }

            }
        }

    }
}
