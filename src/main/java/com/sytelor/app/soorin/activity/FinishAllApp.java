package com.sytelor.app.soorin.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Closes every screen of the app. Started with NEW_TASK when the licence is refused: it joins the
 * app's task (same affinity) on top of its screens, and finishAffinity() closes them all.
 */
public class FinishAllApp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
