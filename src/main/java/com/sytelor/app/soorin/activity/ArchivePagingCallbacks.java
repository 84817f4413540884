package com.sytelor.app.soorin.activity;

import com.paginate.Paginate;

class ArchivePagingCallbacks implements Paginate.Callbacks {
    final ArchiveActivity activity;

    ArchivePagingCallbacks(ArchiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadPosts(activity.page);
    }

    @Override
    public boolean isLoading() {
        return activity.loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return activity.endReached;
    }
}
