/*
 * Holds one listing row's values as received. Prices, the offer flag and the stock status are kept
 * as strings, and ProductListAdapter formats and compares them. The constructor fixes the post's
 * identity and its shop fields. date and humanDiff stay null until their setters are called, and
 * the adapter shows humanDiff on blog rows.
 */
package app.shop.core.ui.model;

/**
 * One row of a product or post listing. Blog items have empty prices and a null offer and stock.
 */
public class ProductItem {
    public final boolean isWoo;
    public final String id;
    public final String title;
    public final String image;
    public final String postType;
    public final String description;
    public final String regularPrice;
    public final String salePrice;
    public final String specialOffer;
    public final String inStock;
    public String date;
    public String humanDiff;

    public ProductItem(boolean isWoo, String id, String title, String image, String postType, String description,
                       String regularPrice, String salePrice, String specialOffer, String inStock) {
        this.isWoo = isWoo;
        this.id = id;
        this.title = title;
        this.image = image;
        this.postType = postType;
        this.description = description;
        this.regularPrice = regularPrice;
        this.salePrice = salePrice;
        this.specialOffer = specialOffer;
        this.inStock = inStock;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHumanDiff(String humanDiff) {
        this.humanDiff = humanDiff;
    }
}
