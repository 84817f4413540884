/*
 * Adapts a JSONArray of home items to RecyclerView rows. Each bind reads the object at that index,
 * sets its title, loads its image url with Glide and attaches a MainItemClickListener that holds
 * the same object. The array is read live by index, and its length is the item count.
 */
package app.shop.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The home screen's items from the config: each shows its title and image, and a tap opens the
 * listing or archive it names.
 */
public class MainItemsAdapter extends RecyclerView.Adapter<MainItemViewHolder> {
    final Context context;
    final JSONArray items;

    public MainItemsAdapter(Context context, JSONArray items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MainItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainItemViewHolder(LayoutInflater.from(context).inflate(R.layout.main_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MainItemViewHolder holder, int position) {
        // Each entry must be a JSON object: optJSONObject returns null for any other value, and
        // the next line uses the result directly.
        JSONObject item = items.optJSONObject(position);
        // optString turns a missing title or image into an empty string, so a row without a title
        // shows blank text.
        holder.title.setText(item.optString("title"));
        Glide.with(context).load(item.optString("image")).into(holder.image);
        holder.itemView.setOnClickListener(new MainItemClickListener(context, item));
    }

    @Override
    public int getItemCount() {
        return items.length();
    }
}
