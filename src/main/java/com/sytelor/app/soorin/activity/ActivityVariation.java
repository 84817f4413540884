/*
 * Lists a product's variations for the user to pick. The "variation" extra is a JSON array that is
 * parsed into Variation objects. A VariationAdapter shows them along with the product's item id,
 * image and title from the other extras.
 */
package com.sytelor.app.soorin.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytelor.app.soorin.adapter.VariationAdapter;
import com.sytelor.app.soorin.model.Variation;

import ir.gorganantivirus.sr.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityVariation extends BaseDrawerActivity {
    RecyclerView variationList;
    List<Variation> variations;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addContentLayout(R.layout.activity_variation);
        this.variationList = (RecyclerView) this.findViewById(R.id.recyclerView);
        this.variations = new ArrayList<>();
        String variationJson = this.getIntent().getExtras().getString("variation");
        String image = this.getIntent().getExtras().getString("image");
        String itemId = this.getIntent().getExtras().getString("itemId");
        String title = this.getIntent().getExtras().getString("title");
        try {
            // Each element needs variation_id, regular_price, sale_price, isOnSale and an "attr"
            // array. A missing key throws JSONException before the adapter is attached, so nothing
            // is listed.
            JSONArray variationArray = new JSONArray(variationJson);
            for (int i = 0; i < variationArray.length(); ++i) {
                JSONObject variation = variationArray.getJSONObject(i);
                // Read with toString, so a JSON boolean arrives as "true" or "false".
                String isOnSale = variation.get("isOnSale").toString();
                this.variations.add(new Variation(variation.get("variation_id").toString(), variation.get("regular_price").toString(), variation.get("sale_price").toString(), variation.getJSONArray("attr"), isOnSale));
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            this.variationList.setLayoutManager(linearLayoutManager);
            VariationAdapter variationAdapter = new VariationAdapter(this, this.variations, itemId, image, title);
            this.variationList.setAdapter(variationAdapter);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // The toolbar and drawer are set up after parsing, whether or not parsing succeeded.
        this.setupToolbar(this, this.getString(R.string.variation_select));
        this.populateDrawerMenu();
    }
}
