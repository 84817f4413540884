/*
 * Opens the cart when the cart-without-login setting is "yes" (any case) or the user is logged in.
 * Otherwise it shows a login-first toast and opens LoginActivity. The setting is checked before
 * the login state, so a guest reaches the cart whenever the setting allows it.
 */
package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ir.gorganantivirus.sr.android.R;

class CartOrLoginClickListener
        implements View.OnClickListener {
    final BaseDrawerActivity activity;

    CartOrLoginClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.settings.getCartWithoutLogin().equalsIgnoreCase("yes")) {
            activity.startActivity(new Intent(activity, ActivityCart.class));
        } else if (activity.settings.isLoggedIn()) {
            activity.startActivity(new Intent(activity, ActivityCart.class));
        } else {
            Toast.makeText(activity, R.string.you_should_login_first, Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
