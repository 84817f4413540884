/*
 * Starts a search from the search dialog. It picks blog or shop mode and checks that some text was
 * entered. It then opens ListingActivity with the isWoo flag and the query as extras, hides the
 * keyboard and dismisses the dialog.
 */
package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

class SearchDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final EditText searchInput;
    final BaseDrawerActivity activity;

    SearchDialogClickListener(BaseDrawerActivity baseActivity, Dialog dialog, EditText editText) {
        this.activity = baseActivity;
        this.dialog = dialog;
        this.searchInput = editText;
    }

    @Override
    public void onClick(View v) {
        // Blog is the default. The shop radio button is checked only when the shop is enabled in
        // settings, so with the shop off every search goes to blog posts.
        String selectedType = "blog";
        if (this.activity.settings.isShopEnabled()) {
            selectedType = ((RadioButton) this.dialog.findViewById(R.id.shop_rb)).isChecked() ? "shop" : "blog";
        }
        String searchText = this.searchInput.getText().toString();
        // The text is not trimmed, so a query of only spaces passes this check and is sent as is.
        if (searchText.length() == 0) {
            Toast.makeText(this.activity, R.string.please_enter_text, Toast.LENGTH_SHORT).show();
            return;
        }
        // If starting the activity throws, the exception is swallowed and the keyboard and dialog
        // steps after it are skipped, so the dialog stays open.
        try {
            Intent launchNextActivity;
            if (selectedType.equalsIgnoreCase("blog")) {
                launchNextActivity = new Intent(this.activity, ListingActivity.class);
                launchNextActivity.putExtra("isWoo", false);
            } else {
                launchNextActivity = new Intent(this.activity, ListingActivity.class);
                launchNextActivity.putExtra("isWoo", true);
            }
            launchNextActivity.putExtra("search_text", searchText);
            this.activity.startActivity(launchNextActivity);
            General.hideKeyboard(this.activity);
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
