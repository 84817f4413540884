/*
 * Plain holder for one cart entry with getters and setters. Count and prices stay strings, and
 * CartAdapter parses them with Long.parseLong and Integer.parseInt when it totals or changes them.
 */
package com.sytelor.app.soorin.model;

/** One stored cart entry; count and prices are the stored strings. */
public class CartItem {
    private String itemId;
    private String count;
    private String title;
    private String imageLink;
    private String regularPrice;
    private String salePrice;
    /**
     * variation and variationId are public fields, which CartAdapter reads directly.
     */
    public String variation;
    public String variationId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /** The sale price when there is one, else the regular price. */
    public String getPrice() {
        // An empty sale price falls back to the regular one: sale "" with regular "50000" gives
        // "50000", and sale "45000" gives "45000". salePrice must be set before this call, since
        // it is read unchecked.
        return salePrice.length() > 0 ? salePrice : regularPrice;
    }
}
