/*
 * Builds the home screen from settings: a root background colour and a list of items parsed from
 * settings.getMainItemsJson() and shown through MainItemsAdapter. onCreate also tries to start
 * ServerService. An empty item array and invalid JSON both show the admin_doesnt_setup toast and
 * the retry view, each with its own retry runnable.
 */
package com.sytelor.app.soorin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytelor.app.soorin.services.ServerService;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends BaseDrawerActivity {

    LinearLayout rootLayout;
    RecyclerView categoryList;

    private void setupCategoryList() throws JSONException {
        String bgColor = settings.getMainBackgroundColor();

        // Values other than 6 or 8 hex digits fall back to white. An 8-digit value is read as
        // alpha plus RGB.
        if (!bgColor.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            bgColor = "ffffff";
        }

        rootLayout.setBackgroundColor(Color.parseColor("#" + bgColor));

        // Invalid JSON throws here and is handled in onCreate, not in this method.
        JSONArray itemsJsonArray = new JSONArray(settings.getMainItemsJson());

        if (itemsJsonArray.length() == 0) {
            Toast.makeText(this, getString(R.string.admin_doesnt_setup), Toast.LENGTH_SHORT).show();

            showErrorWithRetry(new EmptyItemsRetryRunnable(this));
        } else {
            app.shop.core.ui.adapter.MainItemsAdapter adapter = new app.shop.core.ui.adapter.MainItemsAdapter(this, itemsJsonArray);
            categoryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            categoryList.setAdapter(adapter);
            categoryList.setItemViewCacheSize(20);
            categoryList.setDrawingCacheEnabled(true);
            categoryList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentLayout(R.layout.activity_main);

        populateDrawerMenu();

        setupToolbar(this, settings.getAppTitle());

        rootLayout = (LinearLayout) findViewById(R.id.full_LL);
        categoryList = (RecyclerView) findViewById(R.id.recycler_main);

        Intent serviceIntent = new Intent(this, ServerService.class);
        // Any exception from startService is ignored, so the item list is still built.
        try {
            startService(serviceIntent);
        } catch (Exception e) {
        }

        try {
            setupCategoryList();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.admin_doesnt_setup), Toast.LENGTH_SHORT).show();
            showErrorWithRetry(new InvalidItemsRetryRunnable(this));
        }

    }

    /**
     * Only the drawer menu is rebuilt for a new intent; the item list stays as it was.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        populateDrawerMenu();
    }

}
