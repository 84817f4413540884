package com.sytelor.app.soorin.utils;

/** Turns Persian and Arabic digits into ASCII digits and leaves the rest. */
public class Encoder {

    public static String toEnglishDigits(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            out.append(Character.isDigit(c) ? (char) ('0' + Character.digit(c, 10)) : c);
        }
        return out.toString();
    }
}
