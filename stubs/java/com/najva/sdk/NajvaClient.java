/*
 * Stand-in for the Najva push service client (com.najva.sdk, not served here): only the members the
 * app calls. It follows the activities' lifecycle as the real client does, and sends nothing.
 */
package com.najva.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class NajvaClient implements Application.ActivityLifecycleCallbacks {
    private static NajvaClient instance;

    public static NajvaClient getInstance(Context context, NajvaConfiguration configuration) {
        instance = new NajvaClient();
        return instance;
    }

    public static NajvaClient getInstance() {
        return instance;
    }

    public void onAppTerminated() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
