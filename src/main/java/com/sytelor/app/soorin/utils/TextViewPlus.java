/*
 * A text view that reads a customFont attribute from XML and loads that asset path as its typeface
 * when inflated. setCustomFont can also be called later, and it returns whether the font loaded.
 */
package com.sytelor.app.soorin.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import ir.gorganantivirus.sr.android.R;

public class TextViewPlus extends AppCompatTextView {
    public TextViewPlus(Context context) {
        super(context);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Recycled after reading, as TypedArray requires.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        setCustomFont(context, a.getString(R.styleable.TextViewPlus_customFont));
        a.recycle();
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public boolean setCustomFont(Context context, String typeface) {
        Typeface tf;
        try {
            // Any failure to load, such as a missing asset, is logged and returns false, leaving
            // the current typeface in place.
            tf = Typeface.createFromAsset(context.getAssets(), typeface);
        } catch (Exception e) {
            Log.e("TextView", "Could not get typeface: " + e.getMessage());
            return false;
        }
        setTypeface(tf);
        return true;
    }
}
