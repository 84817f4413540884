/*
 * Caches the icon and title views of one drawer menu row. They are looked up by id once, when the
 * row is inflated, so DrawerMenuAdapter can rebind them without searching again.
 */
package app.common.ui.drawer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.gorganantivirus.sr.android.R;

class DrawerMenuViewHolder extends RecyclerView.ViewHolder {
    final ImageView icon;
    final TextView title;

    DrawerMenuViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.drawer_item_icon);
        title = itemView.findViewById(R.id.drawer_item_title);
    }
}
