package com.sytelor.app.soorin.utils;

import java.util.Locale;

public class PriceFormatter {

    /** Groups the digits of a price, e.g. 1500000 becomes 1,500,000; other text stays as it is. */
    public static String format(String price) {
        try {
            return String.format(Locale.US, "%,d", Long.parseLong(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
