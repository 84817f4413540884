/*
 * Holds the number, date, status and total text views of one order_row layout. They are looked up
 * once when the holder is made.
 */
package com.sytelor.app.soorin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.gorganantivirus.sr.android.R;

class OrderViewHolder extends RecyclerView.ViewHolder {
    final TextView number;
    final TextView date;
    final TextView status;
    final TextView total;

    OrderViewHolder(View view) {
        super(view);
        // OrdersAdapter sets all four views on every bind.
        number = (TextView) view.findViewById(R.id.order_number_tv);
        date = (TextView) view.findViewById(R.id.order_date_tv);
        status = (TextView) view.findViewById(R.id.order_status_tv);
        total = (TextView) view.findViewById(R.id.order_total_tv);
    }
}
