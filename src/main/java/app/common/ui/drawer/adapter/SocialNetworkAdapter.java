/*
 * Binds social network items to inflated icon rows. Each bind sets the icon drawable and attaches
 * a new SocialNetworkClickListener that carries the item's url. The list field refers to the
 * caller's list, and its size is the item count.
 */
package app.common.ui.drawer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.drawer.model.SocialNetworkItem;

import ir.gorganantivirus.sr.android.R;

import java.util.List;

/**
 * The drawer's social network icons; a tap opens the network's url.
 */
public class SocialNetworkAdapter extends RecyclerView.Adapter<SocialNetworkViewHolder> {
    final Context context;
    final List<SocialNetworkItem> items;

    public SocialNetworkAdapter(Context context, List<SocialNetworkItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SocialNetworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialNetworkViewHolder(LayoutInflater.from(context).inflate(R.layout.social_network_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SocialNetworkViewHolder holder, int position) {
        SocialNetworkItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        // A fresh listener on each bind ties the tap to this position's url. Keeping the old
        // listener on a recycled row would open the previous item's link.
        holder.itemView.setOnClickListener(new SocialNetworkClickListener(context, item.url));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
