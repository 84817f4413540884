/*
 * Opens a fixed url through the given context with an ACTION_VIEW intent, and lets the system
 * choose an app that can show it.
 */
package app.common.ui.drawer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SocialNetworkClickListener implements View.OnClickListener {
    final Context context;
    final String url;

    SocialNetworkClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
