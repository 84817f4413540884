package com.sytelor.app.soorin.model;

import org.json.JSONArray;

/** One variation of a product: its prices and its attributes ({"name", "option"} objects). */
public class Variation {
    public final String variationId;
    public final String regularPrice;
    public final String salePrice;
    public final JSONArray attr;
    public final String isOnSale;

    public Variation(String variationId, String regularPrice, String salePrice, JSONArray attr, String isOnSale) {
        this.variationId = variationId;
        this.regularPrice = regularPrice;
        this.salePrice = salePrice;
        this.attr = attr;
        this.isOnSale = isOnSale;
    }
}
