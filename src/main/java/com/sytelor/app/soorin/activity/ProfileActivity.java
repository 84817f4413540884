package com.sytelor.app.soorin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

/**
 * The user's name, family, e-mail and display name, loaded from and saved to the server, with
 * the ways to the addresses and downloads screens.
 */
public class ProfileActivity extends BaseDrawerActivity {
    EditText nameInput;
    EditText familyInput;
    EditText emailInput;
    EditText displayNameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.profile_activity);
        setupToolbar(this, getString(R.string.profile));
        populateDrawerMenu();
        nameInput = (EditText) findViewById(R.id.name_et);
        familyInput = (EditText) findViewById(R.id.family_et);
        emailInput = (EditText) findViewById(R.id.email_et);
        displayNameInput = (EditText) findViewById(R.id.display_name_et);
        CardView saveCard = (CardView) findViewById(R.id.save_profile_card);
        saveCard.setCardBackgroundColor(Color.parseColor("#" + settings.getPrimaryColor()));
        saveCard.setOnClickListener(new ProfileSaveClickListener(this));
        findViewById(R.id.billing_address_card).setOnClickListener(new AddressesClickListener(this, "billing"));
        findViewById(R.id.shipping_address_card).setOnClickListener(new AddressesClickListener(this, "shipping"));
        findViewById(R.id.downloads_card).setOnClickListener(new DownloadsClickListener(this));
        loadProfile();
    }

    void loadProfile() {
        showLoading();
        Request<String> request = new ProfileRequest(this, Request.Method.POST, General.getInstance().getHostUrl(),
                new ProfileDetailsListener(this), new ProfileDetailsErrorListener(this));
        request.setShouldCache(false);
        General.getInstance().addToRequestQueue(request);
    }

    void saveProfile() {
        showLoading();
        Request<String> request = new ProfileSaveRequest(this, Request.Method.POST, General.getInstance().getHostUrl(),
                new ProfileSaveListener(this), new ProfileSaveErrorListener(this));
        request.setShouldCache(false);
        General.getInstance().addToRequestQueue(request);
    }
}
