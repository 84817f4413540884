/*
 * Binds a JSON array of order objects to rows, one row per array index. Each row reads its fields
 * with opt getters, so a missing key shows as empty text instead of throwing. Each total is shown
 * formatted, followed by the currency.
 */
package com.sytelor.app.soorin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sytelor.app.soorin.utils.AppSettings;
import com.sytelor.app.soorin.utils.PriceFormatter;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The last orders' rows: number, date, status and total of each order object.
 */
public class OrdersAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    final Context context;
    final JSONArray orders;

    public OrdersAdapter(Context context, JSONArray orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.order_row, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        JSONObject order = orders.optJSONObject(position);
        // Any xxxx in the order_number string is replaced by the order id. For example, a template
        // "Order xxxx" and id 512 give "Order 512".
        holder.number.setText(context.getString(R.string.order_number).replace("xxxx", order.optString("id")));
        holder.date.setText(order.optString("date"));
        holder.status.setText(order.optString("status"));
        // The currency is read from AppSettings again on every bind.
        holder.total.setText(PriceFormatter.format(order.optString("total")) + " " + AppSettings.getInstance(context).getCurrency());
    }

    @Override
    public int getItemCount() {
        return orders.length();
    }
}
