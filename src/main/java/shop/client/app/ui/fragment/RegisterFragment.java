/*
 * Collects an e-mail and a password, checks them locally, then posts a registerByEmail request
 * through the shared request queue. RegisterRequest reads both fields when Volley builds the body,
 * RegisterResponseListener stores the new session and opens the main screen, and
 * RegisterErrorListener handles failures. host() casts the activity, so the fragment must sit in a
 * BaseDrawerActivity.
 */
package shop.client.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.sytelor.app.soorin.activity.BaseDrawerActivity;
import com.sytelor.app.soorin.activity.LoginActivity;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

/**
 * The register form shown over the login screen: a new user by e-mail and password.
 */
public class RegisterFragment extends Fragment {
    EditText emailInput;
    EditText passwordInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_fragment, container, false);
        emailInput = (EditText) view.findViewById(R.id.reg_email_et);
        passwordInput = (EditText) view.findViewById(R.id.reg_pass_et);
        view.findViewById(R.id.register_card).setOnClickListener(new RegisterClickListener(this));
        return view;
    }

    BaseDrawerActivity host() {
        return (BaseDrawerActivity) getActivity();
    }

    /**
     * Checks stop at the first failure, e-mail first: a bad e-mail with an empty password shows
     * only the e-mail toast. The password needs at least 6 characters, so "abcde" fails and
     * "abcdef" passes.
     */
    void register() {
        if (!LoginActivity.isValidEmail(emailInput.getText().toString())) {
            Toast.makeText(getActivity(), R.string.incorrect_email, Toast.LENGTH_SHORT).show();
        } else if (passwordInput.getText().toString().length() < 6) {
            Toast.makeText(getActivity(), R.string.short_pw, Toast.LENGTH_SHORT).show();
        } else {
            host().showLoading();
            RegisterRequest request = new RegisterRequest(this, Request.Method.POST, General.getInstance().getHostUrl(),
                    new RegisterResponseListener(this), new RegisterErrorListener(this));
            // Volley does not cache this response.
            request.setShouldCache(false);
            General.getInstance().addToRequestQueue(request);
        }
    }
}
