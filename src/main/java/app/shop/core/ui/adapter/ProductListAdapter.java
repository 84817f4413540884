/*
 * Shows ProductItem rows for a listing that can grow page by page. The caller passes a list,
 * appends later pages through addItems, and each bind fills the row from the item at that
 * position. The isWoo flag is fixed at construction and applies to the whole adapter, so every row
 * either shows shop prices and stock or shows the blog date. Tapping a row runs a
 * ProductClickListener built for its item.
 */
package app.shop.core.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.shop.core.ui.model.ProductItem;

import com.bumptech.glide.Glide;
import com.sytelor.app.soorin.utils.AppSettings;
import com.sytelor.app.soorin.utils.PriceFormatter;

import ir.gorganantivirus.sr.android.R;

import java.util.List;

/** Rows of a product or post listing; a tap opens the single screen for that post. */
public class ProductListAdapter extends RecyclerView.Adapter<ProductViewHolder> {
    final Context context;
    final List<ProductItem> items;
    final boolean isWoo;

    public ProductListAdapter(Context context, List<ProductItem> items, boolean isWoo) {
        this.context = context;
        this.items = items;
        this.isWoo = isWoo;
    }

    /**
     * Appends a page in place and notifies only the inserted range, so existing rows are not
     * rebound. For example, with 10 rows and 5 more, start is 10 and the count is 5. The list
     * given at construction must be mutable, because addAll changes it.
     */
    public void addItems(List<ProductItem> more) {
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    /**
     * Returns the number of loaded products, the same size that getItemCount reports.
     */
    public int getProductCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.product_list_row, parent, false));
    }

    /** Shop rows show the prices (a sale strikes the regular one), the offer and the stock; blog rows the age. */
    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ProductItem item = items.get(position);
        holder.title.setText(item.title);
        Glide.with(context).load(item.image).into(holder.image);
        holder.itemView.setOnClickListener(new ProductClickListener(context, item));
        // isWoo is the same for every row of this adapter, so every row takes the same branch. A
        // view hidden by one branch is therefore never needed by the other.
        if (!isWoo) {
            holder.date.setText(item.humanDiff);
            holder.priceLayout.setVisibility(View.GONE);
            return;
        }
        holder.date.setVisibility(View.GONE);
        // The currency comes from the stored settings with a leading space. A price reads as the
        // formatted amount, then a space, then the currency.
        String currency = " " + AppSettings.getInstance(context).getCurrency();
        holder.regularPrice.setText(PriceFormatter.format(item.regularPrice) + currency);
        // A non-empty salePrice marks the item as on sale, and an empty string marks it as not on
        // sale. salePrice must not be null on shop rows, because length() is called on it.
        if (item.salePrice.length() > 0) {
            // The strike flag is added here and masked out in the other branch, because a recycled
            // row can still carry it from an earlier item that was on sale.
            holder.regularPrice.setPaintFlags(holder.regularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.salePrice.setText(PriceFormatter.format(item.salePrice) + currency);
            holder.salePrice.setVisibility(View.VISIBLE);
        } else {
            holder.regularPrice.setPaintFlags(holder.regularPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.salePrice.setVisibility(View.GONE);
        }
        // Comparing from the literal side avoids a null check. A null specialOffer hides the
        // badge, and a null inStock, as on blog items, counts as out of stock.
        holder.offer.setVisibility("yes".equalsIgnoreCase(item.specialOffer) ? View.VISIBLE : View.GONE);
        holder.outOfStock.setVisibility("instock".equalsIgnoreCase(item.inStock) ? View.GONE : View.VISIBLE);
    }
}
