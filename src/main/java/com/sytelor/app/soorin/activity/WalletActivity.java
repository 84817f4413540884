/*
 * Shows the wallet screen and loads the balance when the screen is created. onCreate builds the
 * drawer layout, tints the charge and actions cards with the primary color, and shows a dash. The
 * balance request then reports back through WalletResponseListener or WalletErrorListener. Unlike
 * the SMS requests, it keeps Volley's default retry policy and only turns off caching.
 */
package com.sytelor.app.soorin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

public class WalletActivity extends BaseDrawerActivity {
    CardView actionsCard;
    TextView amountText;
    CardView chargeCard;

    final void loadBalance() {
        this.showLoading();
        Request stringRequest = new WalletRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new WalletResponseListener(this), new WalletErrorListener(this));
        // Caching is turned off, so each load asks the server for the current balance.
        stringRequest.setShouldCache(false);
        General.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addContentLayout(R.layout.activity_wallet);
        this.populateDrawerMenu();
        this.setupToolbar(this, this.getString(R.string.wallet));
        this.amountText = (TextView) this.findViewById(R.id.amount_tv);
        this.chargeCard = (CardView) this.findViewById(R.id.card_charge_wallet);
        this.actionsCard = (CardView) this.findViewById(R.id.card_wallet_actions);
        this.chargeCard.setCardBackgroundColor(Color.parseColor("#" + this.settings.getPrimaryColor()));
        this.actionsCard.setCardBackgroundColor(Color.parseColor("#" + this.settings.getPrimaryColor()));
        this.amountText.setText("-");
        this.loadBalance();
    }
}
