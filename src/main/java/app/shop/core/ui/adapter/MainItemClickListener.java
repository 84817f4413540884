/*
 * Turns one home item's JSON into an intent and starts it from the given context. The target
 * screen and the extras are read from the item's fields at tap time, not when the row was bound.
 */
package app.shop.core.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sytelor.app.soorin.activity.ArchiveActivity;
import com.sytelor.app.soorin.activity.ListingActivity;

import org.json.JSONObject;

/**
 * Opens what a home item names: type "archive" opens ArchiveActivity, anything else the listing;
 * isWoo picks shop or blog, term_slug (optional) one category.
 */
class MainItemClickListener implements View.OnClickListener {
    final Context context;
    final JSONObject item;

    MainItemClickListener(Context context, JSONObject item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // optString returns an empty string for a missing key, so an item with no type takes the
        // listing branch.
        if (item.optString("type").equals("archive")) {
            intent = new Intent(context, ArchiveActivity.class);
            intent.putExtra("title", item.optString("title"));
        } else {
            intent = new Intent(context, ListingActivity.class);
            intent.putExtra("term_title", item.optString("title"));
        }
        // optBoolean gives false when isWoo is absent, so such an item is opened with isWoo false.
        intent.putExtra("isWoo", item.optBoolean("isWoo"));
        // The extra is put only when the key exists, so an item without a category starts the
        // screen with no term_slug extra at all, rather than with an empty one.
        if (item.has("term_slug")) {
            intent.putExtra("term_slug", item.optString("term_slug"));
        }
        context.startActivity(intent);
    }
}
