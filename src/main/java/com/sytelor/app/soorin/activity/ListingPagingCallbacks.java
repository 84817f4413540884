/*
 * Connects the Paginate library to the listing activity. Each load-more raises the page counter,
 * sets loading and fetches that page. The loading and endReached flags tell the library when to
 * wait and when to stop asking.
 */
package com.sytelor.app.soorin.activity;

import com.paginate.Paginate;

class ListingPagingCallbacks implements Paginate.Callbacks {
    final ListingActivity activity;

    ListingPagingCallbacks(ListingActivity listingActivity) {
        this.activity = listingActivity;
    }

    @Override
    public void onLoadMore() {
        this.activity.page++;
        this.activity.loading = true;
        this.activity.loadProducts(this.activity.page, this.activity.searchText);
    }

    @Override
    public boolean isLoading() {
        return this.activity.loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return this.activity.endReached;
    }
}
