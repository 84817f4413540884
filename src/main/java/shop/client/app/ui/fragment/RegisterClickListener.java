/*
 * Runs the fragment's register check and request when the register card is tapped.
 */
package shop.client.app.ui.fragment;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    RegisterClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.register();
    }
}
