/*
 * Shows DownloadItem rows in a RecyclerView for ActivityDownloads. Each row is inflated from the
 * download row layout, filled with the product name and file name, and given a click listener for
 * that item's link. The adapter keeps the list it was given, so its count and rows follow that
 * list's current contents.
 */
package shop.client.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sytelor.app.soorin.activity.ActivityDownloads;

import ir.gorganantivirus.sr.android.R;

import java.util.List;

import shop.client.app.ui.model.DownloadItem;

/**
 * The user's files; a tap opens the file's link.
 */
public class DownloadsAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
    final ActivityDownloads activity;
    final List<DownloadItem> items;

    public DownloadsAdapter(ActivityDownloads activity, List<DownloadItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(activity).inflate(R.layout.download_row, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        DownloadItem item = items.get(position);
        holder.productName.setText(item.productName);
        holder.name.setText(item.name);
        // A new listener is set on every bind because a recycled row can show a different item and
        // must open that item's link.
        holder.itemView.setOnClickListener(new DownloadClickListener(activity, item.link));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
