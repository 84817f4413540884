/*
 * Shows one level of a category tree and walks it in place. open either builds the next level from
 * a category's children JSON or starts ListingActivity for the chosen category. When it descends,
 * it pushes the current list and title onto two stacks, and navigateUp pops both. Each level
 * change passes the title to the activity and redraws the list.
 */
package com.sytelor.app.soorin.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytelor.app.soorin.activity.ActivitySelectCategories;
import com.sytelor.app.soorin.activity.ListingActivity;
import com.sytelor.app.soorin.model.Category;

import ir.gorganantivirus.sr.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One level of the category tree. A category with children opens them in place (led by an "all
 * of" entry for the category itself); any other entry opens the listing filtered by it.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    final ActivitySelectCategories activity;
    /**
     * Passed unchanged to ListingActivity as the isWoo extra.
     */
    final boolean isWoo;
    public List<Category> categories;
    /**
     * upperLevels and upperTitles are pushed and popped together, so they always have the same
     * size.
     */
    final List<List<Category>> upperLevels = new ArrayList<>();
    final List<String> upperTitles = new ArrayList<>();
    /**
     * Null at the first level. Going back up to the top therefore passes null to
     * showCurrentCategory.
     */
    String currentTitle;

    public CategoryAdapter(ActivitySelectCategories activity, List<Category> categories, boolean isWoo) {
        this.activity = activity;
        this.categories = categories;
        this.isWoo = isWoo;
    }

    void open(Category category) {
        // A non-null but empty children array counts as a leaf and opens the listing.
        if (category.children != null && category.children.length() > 0) {
            List<Category> children = new ArrayList<>();
            // The "all of" entry copies the parent's slug and id with null children, so clicking
            // it opens the listing for the parent itself.
            children.add(new Category(activity.getString(R.string.all_of) + " " + category.title, category.slug, category.id, category.image, null, category.count));
            try {
                for (int i = 0; i < category.children.length(); i++) {
                    // Each child needs title, slug, id, image and count, and a children value that
                    // is an array.
                    JSONObject child = category.children.getJSONObject(i);
                    children.add(new Category(child.get("title").toString(), child.get("slug").toString(), child.get("id").toString(), child.get("image").toString(), child.getJSONArray("children"), child.get("count").toString()));
                }
            } catch (JSONException e) {
                // A bad child leaves the current level as it was, since the list and the stacks
                // change only after every child has parsed.
                return;
            }
            upperLevels.add(categories);
            upperTitles.add(currentTitle);
            categories = children;
            currentTitle = category.title;
            activity.showCurrentCategory(currentTitle);
            notifyDataSetChanged();
            return;
        }
        Intent intent = new Intent(activity, ListingActivity.class);
        intent.putExtra("isWoo", isWoo);
        // The top "all of" entry has no slug: the whole store.
        if (category.slug.length() > 0) {
            // Both extras are sent only with a non-empty slug; otherwise ListingActivity gets only
            // isWoo.
            intent.putExtra("term_slug", category.slug);
            intent.putExtra("term_title", category.title);
        }
        activity.startActivity(intent);
    }

    /** Goes up one level; false when this adapter is already at its first level. */
    public boolean navigateUp() {
        if (upperLevels.isEmpty()) {
            return false;
        }
        // Restores the list and title that open pushed. For example, after two descents, two calls
        // return to the top list and a third returns false.
        categories = upperLevels.remove(upperLevels.size() - 1);
        currentTitle = upperTitles.remove(upperTitles.size() - 1);
        activity.showCurrentCategory(currentTitle);
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.category_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.title.setText(category.title);
        Glide.with(activity).load(category.image).into(holder.image);
        // The listener is set again on each bind, so a recycled row opens the category it now
        // shows.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, category));
    }
}
