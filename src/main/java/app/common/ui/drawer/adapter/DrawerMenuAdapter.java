/*
 * Binds a list of drawer menu items to inflated rows. onCreateViewHolder inflates drawer_menu_row
 * into a DrawerMenuViewHolder, and onBindViewHolder fills its title and icon and attaches the
 * item's listener. The list field refers to the caller's list, so the rows show whatever that list
 * holds when they are bound.
 */
package app.common.ui.drawer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.drawer.model.DrawerMenuItem;

import com.bumptech.glide.Glide;

import ir.gorganantivirus.sr.android.R;

import java.util.List;

/**
 * The drawer's menu rows; a tap runs the item's own listener.
 */
public class DrawerMenuAdapter extends RecyclerView.Adapter<DrawerMenuViewHolder> {
    final Context context;
    final List<DrawerMenuItem> items;

    public DrawerMenuAdapter(Context context, List<DrawerMenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public DrawerMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrawerMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.drawer_menu_row, parent, false));
    }

    @Override
    public void onBindViewHolder(DrawerMenuViewHolder holder, int position) {
        DrawerMenuItem item = items.get(position);
        holder.title.setText(item.title);
        // A non-null iconUrl is loaded through Glide; otherwise iconRes is set directly. Both
        // branches write the icon because rows are recycled, and each bind must overwrite the
        // image the previous item left.
        if (item.iconUrl != null) {
            Glide.with(context).load(item.iconUrl).into(holder.icon);
        } else {
            holder.icon.setImageResource(item.iconRes);
        }
        // This is set on every bind, because a recycled row would otherwise keep the previous
        // item's listener.
        holder.itemView.setOnClickListener(item.listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
