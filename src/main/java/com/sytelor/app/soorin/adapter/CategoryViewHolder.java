/*
 * Holds the image and title views of one category_row layout. They are found once at creation, so
 * each bind only sets the text and loads the image.
 */
package com.sytelor.app.soorin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.gorganantivirus.sr.android.R;

class CategoryViewHolder extends RecyclerView.ViewHolder {
    final ImageView image;
    final TextView title;

    CategoryViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.category_row_iv);
        title = view.findViewById(R.id.category_row_title_tv);
    }
}
