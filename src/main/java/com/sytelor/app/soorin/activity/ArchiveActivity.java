/*
 * Shows one archive's posts in a RecyclerView. They are fetched page by page with POST requests on
 * the shared Volley queue. onCreate reads isWoo, term_slug and title from the intent, wires the
 * price filter views when isWoo is true and hides them otherwise, then requests page 1. Each
 * request gets response and error listeners built with its page number, so each result is handled
 * for the page it asked for. The fields hold the paging state, the loaded posts, the adapter and
 * pager, and the price filter texts and views.
 */
package com.sytelor.app.soorin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.core.ui.adapter.ProductListAdapter;
import app.shop.core.ui.model.ProductItem;

import com.android.volley.Request;
import com.paginate.Paginate;
import com.sytelor.app.soorin.utils.General;
import com.sytelor.app.soorin.utils.PriceTextWatcher;

import ir.gorganantivirus.sr.android.R;

import java.util.List;

/**
 * The posts of one archive (a store, optionally one term of it), page by page; the shop's archive
 * also has the price filter.
 */
public class ArchiveActivity extends BaseDrawerActivity {
    /**
     * Page numbers start at 1, and reloadPosts resets the counter to 1.
     */
    int page = 1;
    boolean isWoo = false;
    String termSlug;
    List<ProductItem> posts;
    ProductListAdapter adapter;
    Paginate paginate;
    /**
     * loading is set when a request is sent. endReached is cleared whenever setupList rebuilds the
     * pager.
     */
    boolean loading = false;
    boolean endReached = false;
    RecyclerView postList;
    TextView noPostText;
    /**
     * Both price texts start as empty strings, not null.
     */
    String fromPriceText = "";
    String toPriceText = "";
    ImageView priceFilterIndicator;
    TextView filterToggle;
    LinearLayout priceSettingsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.archive_activity);
        // Defaults to false, so an intent without the extra opens an archive with the price filter
        // hidden.
        isWoo = getIntent().getBooleanExtra("isWoo", false);
        // Null when the intent carries no term_slug; MainItemClickListener omits that extra for
        // items without a category.
        termSlug = getIntent().getStringExtra("term_slug");
        setupToolbar(this, getIntent().getStringExtra("title"));
        populateDrawerMenu();

        postList = (RecyclerView) findViewById(R.id.recyclerArchive);
        noPostText = (TextView) findViewById(R.id.no_post_avail);
        priceFilterIndicator = (ImageView) findViewById(R.id.dot_price_filter);
        filterToggle = (TextView) findViewById(R.id.tv_price_filter);
        priceSettingsLayout = (LinearLayout) findViewById(R.id.price_filter_settings_ll);
        if (isWoo) {
            EditText fromEt = (EditText) findViewById(R.id.from_price_et);
            EditText toEt = (EditText) findViewById(R.id.to_price_et);
            // Each field gets its own PriceTextWatcher, bound to that EditText.
            fromEt.addTextChangedListener(new PriceTextWatcher(fromEt));
            toEt.addTextChangedListener(new PriceTextWatcher(toEt));
            filterToggle.setText("+ " + getString(R.string.price_filter_plus));
            filterToggle.setOnClickListener(new ArchivePriceToggleClickListener(this));
            // The filter card's listener holds both fields, so it can read their text when the
            // card is tapped.
            findViewById(R.id.filter_card).setOnClickListener(new ArchiveFilterClickListener(this, fromEt, toEt));
        } else {
            findViewById(R.id.price_filter_ll).setVisibility(View.GONE);
        }
        loadPosts(page);
    }

    void loadPosts(int pageNum) {
        // Only the first page shows the full loading state. Later pages rely on the pager's
        // loading row, which setupList adds.
        if (pageNum == 1) {
            showLoading();
        }
        loading = true;
        // The request, its response listener and its error listener all receive pageNum.
        ArchiveRequest request = new ArchiveRequest(this, Request.Method.POST, General.getInstance().getHostUrl(),
                new ArchiveResponseListener(this, pageNum), new ArchiveErrorListener(this, pageNum), pageNum);
        // With caching off, a repeated request for the same page goes to the server again instead
        // of being served from Volley's cache.
        request.setShouldCache(false);
        General.getInstance().addToRequestQueue(request);
    }

    /**
     * Resets to page 1 and loads it, which also shows the loading state again because pageNum is
     * 1.
     */
    void reloadPosts() {
        page = 1;
        loadPosts(page);
    }

    /**
     * Rebuilds the adapter and the pager for a first page; with no posts the empty text shows.
     */
    void setupList() {
        // The previous Paginate binding is released first, so its callbacks stop firing on the
        // same RecyclerView.
        if (paginate != null) {
            paginate.unbind();
        }
        // The adapter wraps the posts list itself, so its addItems appends to the same list this
        // activity holds.
        adapter = new ProductListAdapter(this, posts, isWoo);
        postList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        postList.setAdapter(adapter);
        // A threshold of 1 asks for more when the scroll nears the last item. addLoadingListItem
        // adds a loading row at the bottom while a page is on its way.
        paginate = Paginate.with(postList, new ArchivePagingCallbacks(this))
                .setLoadingTriggerThreshold(1).addLoadingListItem(true).build();
        // Cleared so that the rebuilt list can page again, including after a reload that follows
        // the end of the data.
        endReached = false;
        // posts must not be null here. The list and the empty text are toggled together, so
        // exactly one of them is visible.
        postList.setVisibility(posts.size() == 0 ? View.GONE : View.VISIBLE);
        noPostText.setVisibility(posts.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
