/*
 * Holds a download row's product and file text views, found once when the holder is made so
 * binding needs no further lookups.
 */
package shop.client.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.gorganantivirus.sr.android.R;

class DownloadViewHolder extends RecyclerView.ViewHolder {
    final TextView productName;
    final TextView name;

    DownloadViewHolder(View view) {
        super(view);
        productName = (TextView) view.findViewById(R.id.product_name_tv);
        name = (TextView) view.findViewById(R.id.download_name_tv);
    }
}
