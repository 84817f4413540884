/*
 * Opens a configured link when its view is clicked: links starting with "sr_" are sent to a fixed
 * app package, and all others open in the device's default browser. An empty link does nothing.
 */
package com.sytelor.app.soorin.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

class LinkClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;
    final String url;

    LinkClickListener(BaseDrawerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (url.length() > 0) {
            if (!url.startsWith("http") && url.startsWith("sr_")) {
                // The whole link string becomes the intent data, and setPackage limits delivery to
                // that one app.
                intent.setData(Uri.parse(url));
                intent.setPackage("com.example.store.android");
                activity.startActivity(intent);
            } else {
                // open the link with the default browser
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
                // Resolving a bare https URI finds the default browser's activity; the real link
                // is then aimed explicitly at that activity, so no app chooser appears.
                ResolveInfo browserInfo = activity.getPackageManager().resolveActivity(launchBrowser, PackageManager.MATCH_DEFAULT_ONLY);
                Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                linkIntent.setComponent(new ComponentName(browserInfo.activityInfo.applicationInfo.packageName, browserInfo.activityInfo.name));
                activity.startActivity(linkIntent);
            }
        }
    }
}
