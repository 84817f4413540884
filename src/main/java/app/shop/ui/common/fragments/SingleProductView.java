/*
 * Inflates the product layout and fills it from a product JSON through bindData, which must run
 * after onCreateView because it uses getView. Every field is read with getString or getJSONArray,
 * so any missing key throws JSONException to the caller, and the views set before that point stay
 * filled. Taps go to small listener classes: the gallery, add-to-cart and comments listeners each
 * capture what they need at bind time.
 */
package app.shop.ui.common.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.sytelor.app.soorin.utils.AppSettings;
import com.sytelor.app.soorin.utils.HtmlImageGetter;
import com.sytelor.app.soorin.utils.PriceFormatter;

import ir.gorganantivirus.sr.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A product of the single screen: image gallery, prices, stock, add to cart, content, comments. */
public class SingleProductView extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_single_product, container, false);
    }

    public void bindData(JSONObject product) throws JSONException {
        View view = getView();
        AppSettings settings = AppSettings.getInstance(getActivity());
        TextView titleView = (TextView) view.findViewById(R.id.post_title_tv);
        titleView.setText(product.getString("title"));
        titleView.post(new JustifyTitleRunnable(getActivity(), titleView));

        ImageView imageView = (ImageView) view.findViewById(R.id.single_image_iv);
        Glide.with(this).load(product.getString("image")).into(imageView);
        // The gallery urls are copied into an ArrayList because the gallery listener passes them
        // on as a string list extra.
        ArrayList<String> images = new ArrayList<>();
        JSONArray imageArray = product.getJSONArray("images");
        for (int i = 0; i < imageArray.length(); i++) {
            images.add(imageArray.getString(i));
        }
        // With no gallery images the main image gets no click listener, so tapping it does
        // nothing.
        if (images.size() > 0) {
            imageView.setOnClickListener(new GalleryClickListener(this, images));
        }

        TextView regularView = (TextView) view.findViewById(R.id.regular_price_tv);
        TextView saleView = (TextView) view.findViewById(R.id.sale_price_tv);
        // The currency follows the formatted amount after a single space.
        regularView.setText(PriceFormatter.format(product.getString("regular_price")) + " " + settings.getCurrency());
        // A product on sale shows its sale price and strikes through the regular one.
        if (product.getString("sale_price").length() > 0) {
            saleView.setText(PriceFormatter.format(product.getString("sale_price")) + " " + settings.getCurrency());
            regularView.setPaintFlags(regularView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Only the sale view is hidden. The regular price keeps its plain paint, because no
            // strike was added.
            saleView.setVisibility(View.GONE);
        }

        // Any in_stock value other than instock, ignoring case, counts as out of stock; an empty
        // string is one example.
        boolean inStock = product.getString("in_stock").equalsIgnoreCase("instock");
        ((TextView) view.findViewById(R.id.stock_tv)).setText(inStock ? R.string.product_in_stock : R.string.list_out_of_stock);
        View addView = view.findViewById(R.id.add_to_cart_tv);
        // An out-of-stock product hides the add button. The listener below is still attached, but
        // a view that is gone cannot be tapped.
        addView.setVisibility(inStock ? View.VISIBLE : View.GONE);
        // The listener keeps this fragment and this product object, so a later tap works on the
        // data from this bind.
        addView.setOnClickListener(new AddToCartClickListener(this, product));

        TextView contentView = (TextView) view.findViewById(R.id.single_content_tv);
        contentView.setTextSize(settings.getFontSize());
        contentView.setText(Html.fromHtml(product.getString("content"), new HtmlImageGetter(contentView, getActivity()), null));
        // Product comments pass isWoo true and the product's own rating settings as strings,
        // unlike blog posts.
        view.findViewById(R.id.single_comments_tv).setOnClickListener(new CommentsClickListener(this, product.getString("id"), true, product.getString("rating_enabled"), product.getString("rating_required")));
    }
}
