/*
 * Caches the image and title views of one home item row. They are looked up by id once, at
 * inflation, so MainItemsAdapter can rebind them as the list scrolls.
 */
package app.shop.core.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.gorganantivirus.sr.android.R;

class MainItemViewHolder extends RecyclerView.ViewHolder {
    final ImageView image;
    final TextView title;

    MainItemViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.main_item_image);
        title = itemView.findViewById(R.id.main_item_title);
    }
}
