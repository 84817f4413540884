/*
 * Opens the single screen for one listing row. On tap it starts SingleActivity with the row's id,
 * post type and isWoo flag as extras, read from the ProductItem captured when the row was bound.
 */
package app.shop.core.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.shop.core.ui.model.ProductItem;

import com.sytelor.app.soorin.activity.SingleActivity;

class ProductClickListener implements View.OnClickListener {
    final Context context;
    final ProductItem item;

    ProductClickListener(Context context, ProductItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, SingleActivity.class);
        intent.putExtra("postId", item.id);
        intent.putExtra("postType", item.postType);
        intent.putExtra("isWoo", item.isWoo);
        context.startActivity(intent);
    }
}
