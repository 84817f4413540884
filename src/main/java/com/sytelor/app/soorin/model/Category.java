package com.sytelor.app.soorin.model;

import org.json.JSONArray;

/** One node of a category tree; children is null for the "all of" entries. */
public class Category {
    public final String title;
    public final String slug;
    public final String id;
    public final String image;
    public final JSONArray children;
    public final String count;

    public Category(String title, String slug, String id, String image, JSONArray children, String count) {
        this.title = title;
        this.slug = slug;
        this.id = id;
        this.image = image;
        this.children = children;
        this.count = count;
    }
}
