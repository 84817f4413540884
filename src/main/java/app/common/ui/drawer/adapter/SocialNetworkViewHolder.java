/*
 * Holds the only view of a social network row, its icon, found by id once at inflation for
 * SocialNetworkAdapter to rebind.
 */
package app.common.ui.drawer.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.gorganantivirus.sr.android.R;

class SocialNetworkViewHolder extends RecyclerView.ViewHolder {
    final ImageView icon;

    SocialNetworkViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.social_icon);
    }
}
