/*
 * Runs the SMS code screen. It shows the number the code was sent to, starts a one-second resend
 * timer and sends code-related requests to the host URL. requestVerificationCode, verifyCode and
 * loginWithCode each show loading and build a request with their own listeners. Each turns off
 * caching and Volley retries, then adds the request to the shared queue.
 */
package com.sytelor.app.soorin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

public class VerifySms extends BaseDrawerActivity {
    EditText codeInput;
    TextView numberLabel;
    TextView resendText;
    String phoneNumber;
    String existFlag;
    CardView submitCard;
    CardView changeNumberCard;
    /**
     * Starting value of the resend countdown, inserted into the resend label in onCreate.
     */
    int resendCountdown = 60;

    final void requestVerificationCode() {
        showLoading();
        Request stringRequest = new RegisterSmsRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new ResendCodeResponseListener(this), new VerifyErrorListener(this));
        stringRequest.setShouldCache(false);
        // A retry count of -1 means Volley makes a single attempt and never resends this request
        // on its own.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        General.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.verify_activity);
        setupToolbar(this, getString(R.string.confirm_code));
        this.populateDrawerMenu();
        this.submitCard = (CardView) this.findViewById(R.id.submit_card);
        this.codeInput = (EditText) this.findViewById(R.id.code_et);
        this.numberLabel = (TextView) this.findViewById(R.id.show_number_tv);
        this.resendText = (TextView) this.findViewById(R.id.send_again_tv);
        this.changeNumberCard = (CardView) this.findViewById(R.id.change_number_card);
        // The primary color setting is stored without the leading hash, so one is added before
        // parsing.
        this.changeNumberCard.setCardBackgroundColor(Color.parseColor("#" + this.settings.getPrimaryColor()));
        // The launching intent must carry the number and exist extras; if it has no extras,
        // getExtras returns null and this line throws.
        this.phoneNumber = getIntent().getExtras().getString("number");
        this.existFlag = getIntent().getExtras().getString("exist");
        this.submitCard.setOnClickListener(new VerifyClickListener(this));
        // The string resource holds an xxx placeholder that is replaced with the phone number.
        this.numberLabel.setText(this.getString(R.string.sent_code).replace("xxx", this.phoneNumber));
        this.changeNumberCard.setOnClickListener(new ChangeNumberClickListener(this));
        this.resendText.setText(this.getString(R.string.resend_code_in).replace("xx", "" + this.resendCountdown));
        this.resendText.setTextColor(Color.DKGRAY);
        // The resend label starts gray, disabled and not clickable before the timer is posted.
        this.resendText.setClickable(false);
        this.resendText.setEnabled(false);
        Handler handler = new Handler();
        // The first tick runs one second later on a handler bound to this thread's looper, and the
        // task is given that handler.
        handler.postDelayed(new ResendTimerTask(this, handler), 1000);
    }

    /**
     * The code goes into the request and into both listeners, so either outcome can reuse it.
     */
    public void verifyCode(final String code) {
        this.showLoading();
        Request stringRequest = new TokenValidationRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new SmsVerifyListener(this, code), new SmsVerifyErrorListener(this, code), code);
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        General.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Sends the phone and the code to log in or register. Both listeners keep them so a retry
     * reuses the same values.
     */
    public void loginWithCode(String phone, String code) {
        this.showLoading();
        Request stringRequest = new SmsVerifyRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new LoginResponseListener(this, phone, code), new SmsErrorListener(this, phone, code), phone, code);
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        General.getInstance().addToRequestQueue(stringRequest);
    }
}
