/*
 * Shows a paged, searchable list for either the shop or the posts store settings, chosen in
 * onCreate, and holds the filter state that its helper listeners read and change. onCreate picks
 * the store from the intent, applies any search text or category passed in, sets up the filter
 * widgets and loads page 1. loadProducts queues a POST ListingRequest whose response and error
 * listeners receive the page number. setupProductList rebuilds the adapter and scroll pager over
 * products. Category changes arrive through filterByCategory or applyCategoryList, which update
 * categorySlug and the category card before a reload.
 */
package com.sytelor.app.soorin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ListingActivity extends BaseDrawerActivity {

    /**
     * Page number used for the next load; filterByCategory resets it to 1.
     */
    int page = 1;

    String categorySlug;
    List<String> termSlugs;
    String categoryTitle;

    List<app.shop.core.ui.model.ProductItem> products;
    app.shop.core.ui.adapter.ProductListAdapter productAdapter;
    JSONArray categoriesJson;

    String storeId;
    String storeKey;

    RecyclerView productList;
    com.paginate.Paginate scrollPager;

    TextView noPostText;
    EditText searchEditText;
    ImageView searchButton;

    CardView catFilterCard;
    CheckBox inStockCheckBox;

    /**
     * loading is set to true whenever a request is queued, and endReached is cleared when page 1
     * is loaded or the list is rebuilt.
     */
    boolean loading = false;
    boolean endReached = false;

    /**
     * Stays null unless a search_text extra is passed; it is handed to loadProducts as the search
     * query.
     */
    String searchText = null;
    boolean isWoo = false;
    String sortOrder = "default";
    String inStock = null;
    TextView priceFilterText;
    ImageView priceDot;
    LinearLayout priceFilterLayout;
    LinearLayout priceSettingsLayout;
    String fromPriceText = "";
    String toPriceText = "";

    /**
     * Collapses the price panel and swaps the header's listener so the next tap opens it.
     * showPriceSettings does the reverse, so the + or - prefix matches the panel state.
     */
    final void hidePriceSettings() {
        priceFilterText.setText("+ " + getString(R.string.price_filter_plus));
        priceSettingsLayout.setVisibility(View.GONE);

        priceFilterText.setOnClickListener(null);
        priceFilterText.setOnClickListener(new ShowPriceSettingsClickListener(this));
    }

    final void showPriceSettings() {
        priceFilterText.setText("- " + getString(R.string.price_filter_plus));
        priceSettingsLayout.setVisibility(View.VISIBLE);

        priceFilterText.setOnClickListener(null);
        priceFilterText.setOnClickListener(new HidePriceSettingsClickListener(this));

        // The filter and clear buttons get fresh listeners each time the panel opens, bound to the
        // same two price fields that carry the text watchers set in onCreate.
        final EditText fromEt = (EditText) findViewById(R.id.from_price_et);
        final EditText toEt = (EditText) findViewById(R.id.to_price_et);

        View filterButton = findViewById(R.id.filter_card);
        filterButton.setOnClickListener(new ListingFilterClickListener(this, fromEt, toEt));

        View clearButton = findViewById(R.id.clear_card);
        clearButton.setOnClickListener(new ClearPriceFilterClickListener(this, fromEt, toEt));
    }

    /**
     * Builds a new adapter over the current products list and a new Paginate pager on every call,
     * detaching any previous adapter first.
     */
    final void setupProductList() {
        ListingPagingCallbacks pagingCallbacks = new ListingPagingCallbacks(this);
        if (productList.getAdapter() != null) {
            productList.setAdapter(null);
        }
        productAdapter = new app.shop.core.ui.adapter.ProductListAdapter(this, products, isWoo);
        productList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        productList.setAdapter(productAdapter);

        if (scrollPager != null) {
            scrollPager = null;
        }

        com.paginate.recycler.RecyclerPaginate.Builder builder = com.paginate.Paginate.with(productList, pagingCallbacks);
        // A threshold of 1 asks for the next page once the user scrolls to within one item of the
        // end, and the loading list item adds a progress row at the bottom while that page loads.
        builder.setLoadingTriggerThreshold(1);
        builder.addLoadingListItem(true);
        scrollPager = builder.build();
        endReached = false;

        // With no items the pager is unbound so it requests no more pages, and the empty-state
        // text replaces the list.
        if (products.size() == 0) {
            scrollPager.unbind();

            if (productAdapter.getProductCount() == 0) {
                productList.setVisibility(View.GONE);
            }

            productList.setVisibility(View.GONE);
            noPostText.setVisibility(View.VISIBLE);

        } else {
            productList.setVisibility(View.VISIBLE);
            noPostText.setVisibility(View.GONE);
        }
    }

    /**
     * Any earlier fragment tagged "dialog" is removed in the same transaction, so only one filter
     * dialog is open, and the back stack entry lets Back close it. termSlugs must be an ArrayList
     * here, as the one created in onCreate is, or the cast throws.
     */
    final void showFilterDialog() {

        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        androidx.fragment.app.Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        app.shop.core.ui.dialog.CategoryFilterDialog shopCategoryFilterFragment =
                app.shop.core.ui.dialog.CategoryFilterDialog.newInstance(categoriesJson, (ArrayList<String>) termSlugs);
        shopCategoryFilterFragment.show(ft, "dialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentLayout(R.layout.shop_activity);

        noPostText = (TextView) findViewById(R.id.no_post_avail);
        productList = (RecyclerView) findViewById(R.id.recyclerArchive);
        searchButton = (ImageView) findViewById(R.id.search_btn);
        searchEditText = (EditText) findViewById(R.id.search_et);
        catFilterCard = (CardView) findViewById(R.id.cat_filter_card);
        inStockCheckBox = (CheckBox) findViewById(R.id.checkBoxInStock);
        priceFilterText = (TextView) findViewById(R.id.tv_price_filter);
        priceDot = (ImageView) findViewById(R.id.dot_price_filter);
        priceFilterLayout = (LinearLayout) findViewById(R.id.price_filter_ll);
        priceSettingsLayout = (LinearLayout) findViewById(R.id.price_filter_settings_ll);

        final EditText fromPriceEt = (EditText) findViewById(R.id.from_price_et);
        final EditText toPriceEt = (EditText) findViewById(R.id.to_price_et);

        fromPriceEt.addTextChangedListener(new com.sytelor.app.soorin.utils.PriceTextWatcher(fromPriceEt));
        toPriceEt.addTextChangedListener(new com.sytelor.app.soorin.utils.PriceTextWatcher(toPriceEt));

        // With a data URI the scheme decides the store: "sr_shop" in any case selects the shop
        // settings and sets isWoo, and any other scheme selects the posts settings.
        if (getIntent() != null && getIntent().getData() != null) {
            if (getIntent().getData().getScheme().equalsIgnoreCase("sr_shop")) {
                categorySlug = null;
                storeId = settings.getShopStoreId();
                storeKey = settings.getShopStoreKey();
                isWoo = true;
                categoryTitle = settings.getShopTitle();
            } else {
                categorySlug = null;
                storeId = settings.getPostsStoreId();
                storeKey = settings.getPostsStoreKey();
                isWoo = false;
                categoryTitle = settings.getPostsTitle();
            }
        } else {
            try {
                // Without a data URI the shop is the default. Only an isWoo extra whose string
                // form is exactly "false" selects the posts store, as a boolean false or the text
                // "false" does, while "False" or a missing extra selects the shop.
                if (getIntent().getExtras() == null || getIntent().getExtras().get("isWoo") == null ||
                        !getIntent().getExtras().get("isWoo").toString().equals("false")) {
                    categorySlug = null;
                    storeId = settings.getShopStoreId();
                    storeKey = settings.getShopStoreKey();
                    isWoo = true;
                    categoryTitle = settings.getShopTitle();
                } else {
                    categorySlug = null;
                    storeId = settings.getPostsStoreId();
                    storeKey = settings.getPostsStoreKey();
                    isWoo = false;
                    categoryTitle = settings.getPostsTitle();
                }
            } catch (Exception e) {
                // If reading the extras throws, the posts store is used.
                categorySlug = null;
                storeId = settings.getPostsStoreId();
                storeKey = settings.getPostsStoreKey();
                isWoo = false;
                categoryTitle = settings.getPostsTitle();
            }
        }

        termSlugs = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            try {
                // search_text takes priority over term_slug. A term_slug also needs term_title and
                // becomes both categorySlug and the single entry of termSlugs. Any exception here
                // is swallowed, leaving the store choice above in place.
                if (getIntent().getExtras().get("search_text") != null) {
                    searchText = getIntent().getExtras().get("search_text").toString();
                    searchEditText.setText(searchText);
                    showCategoryFilter(null);
                } else if (bundle.get("term_slug") != null) {
                    String slug = bundle.get("term_slug").toString();
                    String title = bundle.get("term_title").toString();
                    categorySlug = slug;
                    termSlugs.add(categorySlug);
                    categoryTitle = title;
                    showCategoryFilter(title);
                } else {
                    categorySlug = null;
                    showCategoryFilter(null);
                }
            } catch (Exception e) {
            }
        } else {
            showCategoryFilter(null);
        }

        // For isWoo the in-stock box and the collapsed price panel are shown; otherwise the price
        // rows and the checkbox are hidden. Both branches use the same empty-list text.
        if (isWoo) {
            noPostText.setText(getString(R.string.no_product_available_here));
            setupToolbar(this, settings.getShopTitle());
            inStockCheckBox.setVisibility(View.VISIBLE);

            inStockCheckBox.setOnCheckedChangeListener(new ListingCheckChangeListener(this));

            findViewById(R.id.price_btn_ll).setVisibility(View.VISIBLE);
            priceFilterLayout.setVisibility(View.VISIBLE);
            priceFilterText.setText("+ " + getString(R.string.price_filter_plus));
            priceDot.setVisibility(View.GONE);
            priceSettingsLayout.setVisibility(View.GONE);

            priceFilterText.setOnClickListener(new ShowPriceSettingsClickListener(this));
        } else {
            findViewById(R.id.price_btn_ll).setVisibility(View.GONE);
            priceFilterLayout.setVisibility(View.GONE);
            noPostText.setText(getString(R.string.no_product_available_here));
            setupToolbar(this, settings.getPostsTitle());
            inStockCheckBox.setVisibility(View.GONE);
        }

        populateDrawerMenu();

        loadProducts(page, searchText);

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        findViewById(R.id.sort_ll).setOnClickListener(new SortMenuClickListener(this));

        searchButton.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * Applies the categories picked in the filter dialog. Slugs are joined with commas into
     * categorySlug, so ["shoes", "bags"] becomes "shoes,bags", and the search button's listener is
     * run to act on it. A null or empty list clears categorySlug and hides the card. termSlugs
     * takes the passed list as is, and that list is what showFilterDialog hands back to the dialog
     * later.
     */
    public void applyCategoryList(List<String> slugList, String displayName) {
        termSlugs = slugList;
        if (slugList != null && slugList.size() > 0) {
            String[] termArray = new String[slugList.size()];
            for (int i = 0; i < slugList.size(); i++) {
                termArray[i] = slugList.get(i);
            }
            categorySlug = TextUtils.join(",", termArray);
            searchButton.callOnClick();
            showCategoryFilter(displayName);
        } else {
            categorySlug = null;
            showCategoryFilter(null);
            searchButton.callOnClick();
        }
    }

    /**
     * Page 1 counts as a fresh load: showLoading is called, endReached is cleared and paging is
     * re-enabled on the pager if one exists. Later pages only set loading and queue the request.
     */
    public void loadProducts(int pageNum, String searchQuery) {
        if (pageNum == 1) {
            showLoading();
            endReached = false;
            if (scrollPager != null) {
                scrollPager.setHasMoreDataToLoad(true);
            }
        }

        loading = true;
        ListingRequest listingRequest = new ListingRequest(this, Request.Method.POST, General.getInstance().getHostUrl(),
                new ListingResponseListener(this, pageNum),
                new ListingErrorListener(this, pageNum, searchQuery),
                pageNum,
                searchQuery);

        listingRequest.setShouldCache(false);
        General.getInstance().addToRequestQueue(listingRequest);
    }

    /**
     * Resets to page 1 and reloads. A slug of null or "0" means no category filter, though a
     * non-empty displayName is still shown on the card.
     */
    public void filterByCategory(String slug, String displayName) {
        page = 1;
        categoryTitle = displayName;
        if (slug == null || slug.equalsIgnoreCase("0")) {
            categorySlug = null;
        } else {
            categorySlug = slug;
        }

        showCategoryFilter(categoryTitle);
        loadProducts(page, searchText);
    }

    /**
     * A null or empty name hides the category card; otherwise the card shows the name, and its
     * remove icon gets a listener bound to this activity.
     */
    private void showCategoryFilter(String displayName) {

        if (displayName == null || displayName.equalsIgnoreCase("")) {
            catFilterCard.setVisibility(View.GONE);
        } else {
            catFilterCard.setVisibility(View.VISIBLE);
            TextView categoryNameTv = (TextView) findViewById(R.id.cat_filter_tv);
            categoryNameTv.setText(displayName);
            ImageView removeItemButton = (ImageView) findViewById(R.id.remove_filter_iv);
            removeItemButton.setOnClickListener(new RemoveCategoryFilterClickListener(this));
        }
    }

}
