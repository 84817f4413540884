/*
 * Builds and shows the sort popup anchored to sort_ll. It hides the price sorts when isWoo is
 * false, checks the item that matches the current sortOrder, and hands picks to
 * SortItemSelectListener.
 */
package com.sytelor.app.soorin.activity;

import android.view.View;

import ir.gorganantivirus.sr.android.R;

class SortMenuClickListener implements View.OnClickListener {
    final ListingActivity activity;

    SortMenuClickListener(ListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(activity, activity.findViewById(R.id.sort_ll));
        // Inflating the Popup using xml file
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

        // Items 2 and 3 are the price sorts, as the switch below maps cheap and expensive to them,
        // so listings without isWoo offer only the date sorts.
        if (!activity.isWoo) {
            popup.getMenu().getItem(2).setVisible(false);
            popup.getMenu().getItem(3).setVisible(false);
        }
        // Group 0 is made exclusive, so checking one item unchecks the others, like radio buttons.
        popup.getMenu().setGroupCheckable(0, true, true);

        switch (activity.sortOrder) {
            case "cheap":
                popup.getMenu().getItem(2).setChecked(true);
                break;
            case "expensive":
                popup.getMenu().getItem(3).setChecked(true);
                break;
            case "date_asc":
                popup.getMenu().getItem(1).setChecked(true);
                break;
            case "date_desc":
                popup.getMenu().getItem(0).setChecked(true);
                break;
            // An unmatched value, such as "", checks item 0, the same item as date_desc.
            default:
                popup.getMenu().getItem(0).setChecked(true);
                break;
        }

        // registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new SortItemSelectListener(this));

        popup.show();// showing popup menu
        popup.show();

    }
}
