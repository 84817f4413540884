/*
 * Shows one shipping or billing address as editable fields and saves it back to the server. The
 * "type" intent extra picks which address it is. onCreate finds the views, adjusts the layout for
 * that type and calls loadAddress. fillFields copies an address JSON string into the views and,
 * when its flag is set, goes straight on to saveAddress. saveAddress reads the same views back
 * into a JSON object and posts it. Each request shows the loading state first and is queued on the
 * shared General request queue.
 */
package com.sytelor.app.soorin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAddresses extends BaseDrawerActivity {
    /**
     * Read from the "type" extra in onCreate. "shipping" (any case) selects the shipping heading
     * and layout, and any other value selects the billing ones. fillFields fills phone and email
     * only when the value is "billing". The value is also sent as "type" when saving.
     */
    String addressType;
    /**
     * billingEmail and billingPhone sit in the billing_extras_LL block, which is hidden for
     * shipping.
     */
    TextView billingEmail;
    TextView billingPhone;
    TextView company;
    TextView lastName;
    TextView postcode;
    TextView address;
    TextView address2;
    TextView city;
    TextView state;
    TextView firstName;

    /**
     * Caching is off so every load reflects the server's current address. The type and
     * saveAfterLoad flag are handed to both listeners.
     */
    final void loadAddress(String type, boolean saveAfterLoad) {
        this.showLoading();
        Request<String> request = new AddressRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new AddressesResponseListener(this, saveAfterLoad, type), new AddressesErrorListener(this, type, saveAfterLoad), type);
        request.setShouldCache(false);
        General.getInstance().addToRequestQueue(request);
    }

    /**
     * Builds the payload from the views' current text rather than from the last loaded JSON, so
     * unsaved edits are included. Phone and email are sent for shipping too, taken from the hidden
     * fields.
     */
    final void saveAddress()
            throws JSONException {
        this.showLoading();
        JSONObject addressJson = new JSONObject();
        addressJson.put("type", this.addressType);
        addressJson.put("first_name", this.firstName.getText().toString());
        addressJson.put("last_name", this.lastName.getText().toString());
        addressJson.put("company", this.company.getText().toString());
        addressJson.put("address_1", this.address.getText().toString());
        addressJson.put("address_2", this.address2.getText().toString());
        addressJson.put("city", this.city.getText().toString());
        addressJson.put("state", this.state.getText().toString());
        addressJson.put("postcode", this.postcode.getText().toString());
        addressJson.put("email", this.billingEmail.getText().toString());
        addressJson.put("phone", this.billingPhone.getText().toString());
        Request<String> request = new SaveAddressesRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new AddressSaveListener(this), new AddressSaveErrorListener(this), addressJson);
        request.setShouldCache(false);
        // A timeout of 0 and a retry count below zero mean Volley makes one attempt and does not
        // resend the save.
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        General.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addContentLayout(R.layout.addresses_activity);
        this.firstName = (TextView) this.findViewById(R.id.first_name_et);
        this.lastName = (TextView) this.findViewById(R.id.last_name_et);
        this.company = (TextView) this.findViewById(R.id.company_et);
        this.city = (TextView) this.findViewById(R.id.city_et);
        this.state = (TextView) this.findViewById(R.id.state_et);
        this.address = (TextView) this.findViewById(R.id.address_et);
        this.address2 = (TextView) this.findViewById(R.id.address2_et);
        this.postcode = (TextView) this.findViewById(R.id.postal_code_et);
        this.billingPhone = (TextView) this.findViewById(R.id.billing_phone_et);
        this.billingEmail = (TextView) this.findViewById(R.id.billing_email_et);
        this.setupToolbar(this, this.getString(R.string.addresses));
        this.populateDrawerMenu();
        // The launching intent must carry a "type" string extra, because addressType is compared
        // below without a null check.
        this.addressType = this.getIntent().getExtras().getString("type");
        TextView textView = (TextView) this.findViewById(R.id.address_type_tv);
        if (this.addressType.equalsIgnoreCase("shipping")) {
            textView.setText(this.getString(R.string.shipping_address));
        } else {
            textView.setText(this.getString(R.string.billing_address));
        }
        // Shipping shows the request_billing button and hides the phone/email block; billing does
        // the reverse.
        if (this.addressType.equalsIgnoreCase("shipping")) {
            this.findViewById(R.id.request_billing).setVisibility(View.VISIBLE);
            this.findViewById(R.id.request_billing).setOnClickListener(new RequestBillingClickListener(this));
            this.findViewById(R.id.billing_extras_LL).setVisibility(View.GONE);
        } else {
            this.findViewById(R.id.request_billing).setVisibility(View.GONE);
            this.findViewById(R.id.billing_extras_LL).setVisibility(View.VISIBLE);
        }
        // Passes false so this first load only fills the fields and does not call saveAddress.
        this.loadAddress(this.addressType, false);
        this.findViewById(R.id.submit_card).setOnClickListener(new SubmitAddressClickListener(this));
    }

    /**
     * JSONObject.get throws JSONException when a key is absent. So the input must hold all eight
     * address keys, plus phone and email for billing. toString turns a JSON null into the text
     * "null", and that text is what the view shows. When save is true, the saved payload is the
     * values just filled in.
     */
    public void fillFields(String json, boolean save)
            throws JSONException {
        JSONObject addressJson = new JSONObject(json);
        String firstNameValue = addressJson.get("first_name").toString();
        this.firstName.setText(firstNameValue);
        String lastNameValue = addressJson.get("last_name").toString();
        this.lastName.setText(lastNameValue);
        String companyValue = addressJson.get("company").toString();
        this.company.setText(companyValue);
        String addressValue = addressJson.get("address_1").toString();
        this.address.setText(addressValue);
        String address2Value = addressJson.get("address_2").toString();
        this.address2.setText(address2Value);
        String cityValue = addressJson.get("city").toString();
        this.city.setText(cityValue);
        String stateValue = addressJson.get("state").toString();
        this.state.setText(stateValue);
        String postcodeValue = addressJson.get("postcode").toString();
        this.postcode.setText(postcodeValue);
        // For shipping, the hidden phone and email views keep whatever text they already had.
        if (this.addressType.equalsIgnoreCase("billing")) {
            String phoneValue = addressJson.get("phone").toString();
            this.billingPhone.setText(phoneValue);
            String emailValue = addressJson.get("email").toString();
            this.billingEmail.setText(emailValue);
        }
        if (save) {
            this.saveAddress();
        }
    }
}
