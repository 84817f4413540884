/*
 * Runs the login screen in one of two modes chosen by settings.getLoginType(): "email" shows the
 * email-or-phone and password form, and any other value shows the SMS form. Each card's listener
 * triggers one of the request methods. Each method calls showLoading and queues a POST to the host
 * URL with caching off, and the matching response and error listeners take it from there. Back
 * first closes a visible register fragment before it finishes the activity.
 */
package com.sytelor.app.soorin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.sytelor.app.soorin.utils.Encoder;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

public class LoginActivity extends BaseDrawerActivity {

    CardView smsLoginCard;
    TextView registerText;
    EditText mobileField;

    CardView emailLoginCard;
    EditText emailOrPhoneField;
    EditText passwordField;

    View smsLoginLayout;
    View emailLoginLayout;

    /**
     * The request is given only the activity, not the typed credentials.
     */
    final void submitEmailLogin() {
        showLoading();

        EmailLoginRequest request = new EmailLoginRequest(this, Request.Method.POST, General.getInstance().getHostUrl(),
                new EmailLoginResponseListener(this), new LoginErrorListener(this));
        request.setShouldCache(false);
        General.getInstance().addToRequestQueue(request);
    }

    /**
     * The phone string left after any trim goes to both the request and its response listener, so
     * the listener gets the value that was sent.
     */
    final void submitMobileNumber() {
        showLoading();
        String phone = Encoder.toEnglishDigits(mobileField.getText().toString());
        // The trim runs after the digits are converted, so it drops the first character of the
        // result.
        if (settings.getTrimPhonePrefix().equalsIgnoreCase("yes")) {
            phone = phone.substring(1);
        }

        MobileNumberRequest request = new MobileNumberRequest(this, Request.Method.POST, General.getInstance().getHostUrl(),
                new MobileNumberResponseListener(this, phone),
                new MobileNumberErrorListener(this), phone);
        request.setShouldCache(false);
        // An initial timeout of 0 and a maximum of -1 retries make Volley try this request once
        // and never retry it.
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        General.getInstance().addToRequestQueue(request);
    }

    /**
     * Hides the soft keyboard, then shows the toast; any failure while hiding is ignored and the
     * toast still appears.
     */
    void showMessage(String message) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = getCurrentFocus();
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(this);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs a non-empty identifier and a password of at least six characters, so a five-character
     * password shows short_pw and returns false. The identifier is checked first, so an empty one
     * reports incorrect_username_email whatever the password is.
     */
    final boolean validateEmailLogin() {
        if (emailOrPhoneField.getText().toString().length() > 0) {
            if (passwordField.getText().toString().length() > 5) {
                return true;
            } else {
                showMessage(getString(R.string.short_pw));
                return false;
            }
        } else {
            showMessage(getString(R.string.incorrect_username_email));
            return false;
        }
    }

    /**
     * True only for non-empty text that fully matches Android's Patterns.EMAIL_ADDRESS; null
     * counts as empty.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * When the fragment tagged REGISTER_FRAG is visible, Back hides its container and removes
     * every fragment the manager holds, each in its own committed transaction, and the activity
     * stays open; otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {

        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("REGISTER_FRAG") != null) {
            if (fragmentManager.findFragmentByTag("REGISTER_FRAG").isVisible()) {
                findViewById(R.id.fragmant_container).setVisibility(View.GONE);
                try {

                    for (androidx.fragment.app.Fragment childF : getSupportFragmentManager().getFragments()) {
                        if (childF != null) {
                            androidx.fragment.app.FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                            trans.remove(childF);
                            trans.commit();
                        }
                    }

                } catch (Exception e) {
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentLayout(R.layout.login_activity);

        setupToolbar(this, getString(R.string.login));

        populateDrawerMenu();

        smsLoginCard = (CardView) findViewById(R.id.login_sms_card);
        mobileField = (EditText) findViewById(R.id.mobile_number_et);
        emailLoginCard = (CardView) findViewById(R.id.go_login_email);
        registerText = (TextView) findViewById(R.id.rules_tv);

        smsLoginCard.setCardBackgroundColor(Color.parseColor("#" + settings.getPrimaryColor()));
        emailLoginCard.setCardBackgroundColor(Color.parseColor("#" + settings.getPrimaryColor()));

        emailLoginLayout = findViewById(R.id.login_email_number);
        smsLoginLayout = findViewById(R.id.login_with_sms);

        emailOrPhoneField = (EditText) findViewById(R.id.email_phone_et);
        passwordField = (EditText) findViewById(R.id.email_pass_et);

        if (settings.getLoginType().equalsIgnoreCase("email")) {
            emailLoginLayout.setVisibility(View.VISIBLE);
            smsLoginLayout.setVisibility(View.GONE);
        } else {
            emailLoginLayout.setVisibility(View.GONE);
            smsLoginLayout.setVisibility(View.VISIBLE);
        }

        smsLoginCard.setOnClickListener(new PhoneValidateClickListener(this));

        emailLoginCard.setOnClickListener(new EmailLoginClickListener(this));

        // If the register link text contains the fixed word, every occurrence of it is wrapped in
        // a font tag with the primary colour and the text is rendered as HTML.
        TextView loginText = (TextView) findViewById(R.id.go_register);
        String loginString = loginText.getText().toString();
        if (loginString.contains("عضویت")) {
            loginText.setText(Html.fromHtml(loginString.replace("عضویت", "<font color='#" + settings.getPrimaryColor() + "'>عضویت</font>")));
        }

        findViewById(R.id.go_register_ll).setOnClickListener(new RegisterFragmentClickListener(this));


        findViewById(R.id.lost_pass_ll).setOnClickListener(new LostPasswordClickListener(this));


        registerText.setOnClickListener(new RulesClickListener(this));

    }

    /**
     * netError is only passed on to SmsCodeRequest; otherwise this works like the other two
     * request methods.
     */
    void sendSmsCodeRequest(boolean netError) {
        showLoading();
        SmsCodeRequest loginRequest = new SmsCodeRequest(this, Request.Method.POST, General.getInstance().getHostUrl(),
                new SmsCodeResponseListener(this),
                new SmsCodeErrorListener(this), netError);
        loginRequest.setShouldCache(false);
        General.getInstance().addToRequestQueue(loginRequest);
    }
}
