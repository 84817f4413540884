/*
 * Opens a download's link with ACTION_VIEW in whichever app handles it; each listener is built
 * with the link of one row.
 */
package shop.client.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final Context context;
    final String link;

    DownloadClickListener(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
