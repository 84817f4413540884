package com.sytelor.app.soorin.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class FontOverride {

    /** Puts the asset font in the named static Typeface field (e.g. SERIF); throws when the asset is missing. */
    public static void setDefaultFont(Context context, String typefaceField, String assetPath) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        try {
            Field field = Typeface.class.getDeclaredField(typefaceField);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
