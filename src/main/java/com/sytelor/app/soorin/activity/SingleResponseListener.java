/*
 * Renders the single post reply. The first object of the returned JSON array is shown either as a
 * product or as a blog post, chosen by the activity's isWoo flag. Each branch puts its fragment
 * into fragmant_container, forces the transaction to run at once, and binds the JSON to the
 * fragment's view. Any failure in parsing, in the transaction or in binding shows a retry view
 * whose runnable calls loadPost again.
 */
package com.sytelor.app.soorin.activity;

import com.android.volley.Response;

import app.shop.ui.common.fragments.SingleBlogView;
import app.shop.ui.common.fragments.SingleProductView;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONArray;
import org.json.JSONObject;

class SingleResponseListener implements Response.Listener<String> {
    final SingleActivity activity;

    SingleResponseListener(SingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Hide Progress Bar
        activity.hideErrorAndLoading();

        if (activity.isWoo) {
            // Process respond
            try {
                JSONArray jsonArray = new JSONArray(response);
                // An empty array makes getJSONObject(0) throw, which lands in the retry branch
                // below.
                JSONObject product = jsonArray.getJSONObject(0);
                // Replace Fragment
                androidx.fragment.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                // A fragment already attached under this tag is removed in the same transaction
                // first, because adding a fragment that is already added throws.
                if (activity.getSupportFragmentManager().findFragmentByTag("PRODUCT_SINGLE") != null) {
                    fragmentTransaction.remove(activity.productFragment);
                }

                fragmentTransaction.add(R.id.fragmant_container, activity.productFragment, "PRODUCT_SINGLE");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                // Running pending transactions now ensures the fragment is attached and its views
                // exist before bindData is called.
                activity.getSupportFragmentManager().executePendingTransactions();

                // Binding data
                SingleProductView singleProductView = (SingleProductView) activity.productFragment;
                singleProductView.bindData(product);
            } catch (Exception e) {
                activity.showErrorWithRetry(new ProductRetryRunnable(this));
            }
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                JSONObject blog = jsonArray.getJSONObject(0);
                // Replace Fragment
                androidx.fragment.app.FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                // Same remove-then-add step as the product branch, keyed on the BLOG_SINGLE tag.
                if (activity.getSupportFragmentManager().findFragmentByTag("BLOG_SINGLE") != null) {
                    fragmentTransaction.remove(activity.blogFragment);
                }

                fragmentTransaction.add(R.id.fragmant_container, activity.blogFragment, "BLOG_SINGLE");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                activity.getSupportFragmentManager().executePendingTransactions();

                // Binding data
                SingleBlogView postView = (SingleBlogView) activity.blogFragment;
                postView.bindData(blog);
            } catch (Exception e) {
                activity.showErrorWithRetry(new BlogRetryRunnable(this));
            }
        }
    }
}
