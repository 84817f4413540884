/*
 * Caches every view that a listing row can show, looked up by id once at inflation. On each bind
 * ProductListAdapter decides which of them are visible: the date for blog rows, or the price
 * block, the regular and sale prices, the offer badge and the stock label for shop rows.
 */
package app.shop.core.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.gorganantivirus.sr.android.R;

class ProductViewHolder extends RecyclerView.ViewHolder {
    final ImageView image;
    final TextView title;
    final TextView date;
    final View priceLayout;
    final TextView regularPrice;
    final TextView salePrice;
    final TextView offer;
    final TextView outOfStock;

    ProductViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.product_row_iv);
        title = view.findViewById(R.id.product_row_title_tv);
        date = view.findViewById(R.id.product_row_date_tv);
        priceLayout = view.findViewById(R.id.product_row_price_ll);
        regularPrice = view.findViewById(R.id.product_row_regular_tv);
        salePrice = view.findViewById(R.id.product_row_sale_tv);
        offer = view.findViewById(R.id.product_row_offer_tv);
        outOfStock = view.findViewById(R.id.product_row_stock_tv);
    }
}
