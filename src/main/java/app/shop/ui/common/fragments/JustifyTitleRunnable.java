package app.shop.ui.common.fragments;

import android.content.Context;
import android.widget.TextView;

import com.sytelor.app.soorin.utils.TextJustifier;

/** Justifies the title once it has been laid out, since justifyText needs the view's width. */
class JustifyTitleRunnable implements Runnable {
    final Context context;
    final TextView titleView;

    JustifyTitleRunnable(Context context, TextView titleView) {
        this.context = context;
        this.titleView = titleView;
    }

    @Override
    public void run() {
        TextJustifier.justifyText(context, titleView);
    }
}
