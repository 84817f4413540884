/*
 * Handles a pick from the sort popup: it checks the chosen item, stores its sort key on the
 * listing activity, and reruns the search with it.
 */
package com.sytelor.app.soorin.activity;

import android.view.MenuItem;

import ir.gorganantivirus.sr.android.R;

class SortItemSelectListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    final SortMenuClickListener owner;

    SortItemSelectListener(SortMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        item.setChecked(true);
        switch (item.getItemId()) {
            case R.id.date_sort_asc:
                owner.activity.sortOrder = "date_asc";
                owner.activity.searchButton.callOnClick();
                break;
            case R.id.date_sort_desc:
                owner.activity.sortOrder = "date_desc";
                owner.activity.searchButton.callOnClick();
                break;
            case R.id.cheap_sort:
                owner.activity.sortOrder = "cheap";
                owner.activity.searchButton.callOnClick();
                break;
            case R.id.expensive_sort:
                owner.activity.sortOrder = "expensive";
                owner.activity.searchButton.callOnClick();
                break;
        }
        return true;
    }
}
