/*
 * Shows a dialog explaining the transport fee, titled from a string resource and holding the
 * message given at construction, with a button that dismisses it.
 */
package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import ir.gorganantivirus.sr.android.R;

class TransportFeeClickListener implements View.OnClickListener {
    final ActivityCart cart;
    final String message;

    TransportFeeClickListener(ActivityCart cart, String message) {
        this.cart = cart;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(cart);
        dialog.setContentView(R.layout.dialog_normal);
        TextView desc_tv = dialog.findViewById(R.id.desc_tv);
        TextView title_tv = dialog.findViewById(R.id.title_tv);
        title_tv.setText(R.string.transport_fee_dialog_title);
        // The message is set as plain text, so unlike the support dialog any markup in it appears
        // literally.
        desc_tv.setText(message);
        dialog.findViewById(R.id.yes).setOnClickListener(new TransportFeeDialogDismissListener(this, dialog));
        // The transparent background drops the default dialog frame around the layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
