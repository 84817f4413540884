/*
 * Builds a flat column of check boxes from a nested category tree. The tree is passed as JSON text
 * in the fragment arguments, together with the slugs to tick at the start. The walk is depth
 * first, so each child's box comes right after its parent's box, before the parent's next sibling.
 * Each box keeps its slug as its tag, and applySelection reads these tags back when apply is
 * tapped.
 */
package app.shop.core.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.sytelor.app.soorin.activity.ListingActivity;

import ir.gorganantivirus.sr.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ticks the listing's categories (children indented under their parents); applying hands the
 * ticked slugs and their joined names to ListingActivity.applyCategoryList.
 */
public class CategoryFilterDialog extends DialogFragment {
    LinearLayout container;

    /**
     * Stores the categories as a JSON string and the selection as a string list in the arguments
     * bundle. The fragment framework restores both with the fragment, so they are not kept in
     * fields.
     */
    public static CategoryFilterDialog newInstance(JSONArray categories, ArrayList<String> selectedSlugs) {
        Bundle args = new Bundle();
        args.putString("categories", categories.toString());
        args.putStringArrayList("selected", selectedSlugs);
        CategoryFilterDialog dialog = new CategoryFilterDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_category_filter, parent, false);
        container = view.findViewById(R.id.category_checks_ll);
        // A malformed tree is only printed. Boxes added before the failing entry stay in place, so
        // the dialog can show part of the list.
        try {
            addCategories(new JSONArray(getArguments().getString("categories")), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.apply_filter_card).setOnClickListener(new CategoryApplyClickListener(this));
        return view;
    }

    /**
     * Adds one box per category, then recurses into that category's children before moving to the
     * next sibling. For example, a parent at depth 0 with one child gives the parent a start
     * padding of 0 and the child a start padding of 40. Every category needs a title, a slug and a
     * children array (empty for leaves); otherwise JSONException stops the walk.
     */
    void addCategories(JSONArray categories, int depth) throws JSONException {
        // This is read again on each recursive call. A null list leaves every box unticked.
        ArrayList<String> selected = getArguments().getStringArrayList("selected");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            CheckBox box = new CheckBox(getContext());
            box.setText(category.getString("title"));
            box.setTag(category.getString("slug"));
            box.setChecked(selected != null && selected.contains(category.getString("slug")));
            // Relative padding puts the indent on the start side, which is the right edge in a
            // right-to-left layout.
            box.setPaddingRelative(depth * 40, 0, 0, 0);
            container.addView(box);
            addCategories(category.getJSONArray("children"), depth + 1);
        }
    }

    /**
     * Collects the slugs and titles of the ticked boxes in display order and joins the titles with
     * the Arabic comma and a space; ticked A and B give "A، B". With nothing ticked, the activity
     * still receives an empty list and an empty string.
     */
    void applySelection() {
        ArrayList<String> slugs = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        // Every child of the container is cast to CheckBox; addCategories adds only check boxes to
        // it.
        for (int i = 0; i < container.getChildCount(); i++) {
            CheckBox box = (CheckBox) container.getChildAt(i);
            if (box.isChecked()) {
                slugs.add(box.getTag().toString());
                names.append(names.length() > 0 ? "، " : "").append(box.getText());
            }
        }
        ((ListingActivity) getActivity()).applyCategoryList(slugs, names.toString());
        // The dialog closes only after the selection has been passed on. The host activity must be
        // a ListingActivity for the cast above.
        dismiss();
    }
}
