/*
 * The application class. It stores itself in a static field in onCreate, so other code can reach
 * one lazily created Volley queue through getInstance. It picks the default font from the language
 * resource and the saved settings, and it registers the Najva client for activity lifecycle
 * callbacks. It also offers static helpers that hide the keyboard and convert dp to pixels.
 */
package com.sytelor.app.soorin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.najva.sdk.NajvaClient;
import com.najva.sdk.NajvaConfiguration;

import androidx.multidex.MultiDexApplication;

import ir.gorganantivirus.sr.android.R;

public class General extends MultiDexApplication {

    /**
     * Every request added through addToRequestQueue gets this tag, so they can be handled as a
     * group.
     */
    public static final String requestTag = General.class.getSimpleName();

    private static General instance;
    private RequestQueue requestQueue;

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Created on first use with the application context, so the queue is not tied to any single
     * activity.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public String getHostUrl() {
        return AppSettings.getInstance(this).getHostPrefix() + this.getResources().getString(R.string.HOST_ADDRESS);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;

        AppSettings.getInstance(this);

        String font = AppSettings.getInstance(this).getFontName();

        try {
            // English uses a fixed font, and other languages use the font name saved in settings.
            // Any exception falls back to a fixed font.
            if (this.getResources().getString(R.string.LANG).equalsIgnoreCase("en")) {
                FontOverride.setDefaultFont(getApplicationContext(), "SERIF", "fonts/quicksand.ttf");
            } else {
                FontOverride.setDefaultFont(getApplicationContext(), "SERIF", "fonts/" + font + ".ttf");
            }
        } catch (Exception e) {
            FontOverride.setDefaultFont(getApplicationContext(), "SERIF", "fonts/ir_yekan.ttf");
        }

        try {

            NajvaConfiguration config = new NajvaConfiguration();
            registerActivityLifecycleCallbacks(NajvaClient.getInstance(this, config));

        } catch (Exception e) {
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        try {

            NajvaClient.getInstance().onAppTerminated();

        } catch (Exception e) {
        }
    }

    /**
     * Converts density-independent pixels using the display density: for example, 20 dp at density
     * 2 gives 40 px.
     */
    public static float dpToPx(Context c, float p) {
        Resources r = c.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, p,
                r.getDisplayMetrics());
        return (px);
    }

    public static synchronized General getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(requestTag);
        getRequestQueue().add(req);
    }

}
