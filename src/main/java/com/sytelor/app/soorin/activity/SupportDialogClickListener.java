/*
 * Shows a support dialog whose text is the settings' support HTML, with clickable links and a
 * confirm button that dismisses it.
 */
package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import ir.gorganantivirus.sr.android.R;

class SupportDialogClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    SupportDialogClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog d = new Dialog(activity);
        d.setContentView(R.layout.support_dialog);
        TextView desc_tv = d.findViewById(R.id.desc_tv);
        // Rendering through Html.fromHtml and then setting LinkMovementMethod is what makes anchor
        // tags in the support text tappable.
        desc_tv.setText(Html.fromHtml(activity.settings.getSupportText(), null, null));
        desc_tv.setMovementMethod(LinkMovementMethod.getInstance());
        d.findViewById(R.id.yes).setOnClickListener(new SupportDialogDismissListener(this, d));
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.show();
    }
}
