/*
 * Shows the registration form on the login screen by revealing the fragment container and fading
 * in a RegisterFragment tagged "REGISTER_FRAG".
 */
package com.sytelor.app.soorin.activity;

import android.view.View;

import ir.gorganantivirus.sr.android.R;

import shop.client.app.ui.fragment.RegisterFragment;

class RegisterFragmentClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterFragmentClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.fragmant_container).setVisibility(View.VISIBLE);
        androidx.fragment.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.replace(R.id.fragmant_container, new RegisterFragment(), "REGISTER_FRAG");
        // Adding the transaction to the back stack lets the back button remove the form instead of
        // leaving the login screen.
        ft.addToBackStack("REGISTER_FRAG");
        ft.commit();
    }
}
