/*
 * Shows one page's content by its id. onCreate takes the page id and toolbar title either from a
 * link's path or from the "pageId" and "title" extras. It then calls loadPage, which posts a
 * PageRequest whose listeners handle the reply or the failure.
 */
package com.sytelor.app.soorin.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.Request;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

public class ActivitySimplePage extends BaseDrawerActivity {
    TextView contentView;
    String pageId;

    final void loadPage() {
        this.showLoading();
        Request<String> request = new PageRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new PageListener(this), new PageErrorListener(this));
        request.setShouldCache(false);
        General.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addContentLayout(R.layout.activity_simple_page);
        this.contentView = (TextView) this.findViewById(R.id.textView);
        try {
            if (this.getIntent().getData() != null && this.getIntent().getData().getPath() != null) {
                String path = this.getIntent().getData().getPath();
                String title = "";
                // Link path has the form /{pageId}/{title}
                try {
                    // The leading "/" gives an empty first element, so "/42/About" yields ["",
                    // "42", "About"]. A shorter path throws and keeps what was already set: "/42"
                    // sets pageId but leaves the title empty.
                    String[] parts = path.split("/");
                    this.pageId = parts[1];
                    title = parts[2];
                } catch (Exception exception) {
                }
                this.setupToolbar(this, title);
                this.loadPage();
            } else {
                String title = this.getIntent().getExtras().getString("title");
                this.pageId = this.getIntent().getExtras().getString("pageId");
                this.setupToolbar(this, title);
                this.loadPage();
            }
        } catch (Exception exception) {
        }
        // Runs even when the setup above threw, since those exceptions are swallowed.
        this.populateDrawerMenu();
    }
}
