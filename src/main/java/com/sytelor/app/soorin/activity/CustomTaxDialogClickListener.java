/*
 * On click, opens a dialog built from the dialog_normal layout that shows the custom tax title and
 * the message given at construction. Its yes button is wired to a dismiss listener that holds this
 * dialog.
 */
package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import ir.gorganantivirus.sr.android.R;

class CustomTaxDialogClickListener implements View.OnClickListener {
    final ActivityCart activity;
    final String message;

    CustomTaxDialogClickListener(ActivityCart activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_normal);
        TextView desc = (TextView) dialog.findViewById(R.id.desc_tv);
        TextView title = (TextView) dialog.findViewById(R.id.title_tv);
        title.setText(R.string.custom_tax_title);
        desc.setText(message);
        dialog.findViewById(R.id.yes).setOnClickListener(new CustomTaxDialogDismissListener(this,dialog));
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
