package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.shop.ui.common.fragments.SingleBlogView;
import app.shop.ui.common.fragments.SingleProductView;

import com.android.volley.Request;
import com.sytelor.app.soorin.utils.General;

import ir.gorganantivirus.sr.android.R;

/**
 * One post or product, read from the extras postId, postType and isWoo and shown in the product or
 * blog fragment.
 */
public class SingleActivity extends BaseDrawerActivity {
    String postId;
    String postType;
    boolean isWoo;
    Fragment productFragment;
    Fragment blogFragment;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addContentLayout(R.layout.activity_single);
        this.postId = this.getIntent().getExtras().getString("postId");
        this.postType = this.getIntent().getExtras().getString("postType");
        this.isWoo = this.getIntent().getExtras().getBoolean("isWoo");
        this.productFragment = new SingleProductView();
        this.blogFragment = new SingleBlogView();
        this.setupToolbar(this, this.isWoo ? this.settings.getShopName() : this.settings.getBlogName());
        this.populateDrawerMenu();
        this.findViewById(R.id.font_size_tv).setOnClickListener(new FontSizeClickListener(this));
        this.loadPost();
    }

    void loadPost() {
        this.showLoading();
        Request<String> request = new SingleRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new SingleResponseListener(this), new SingleErrorListener(this));
        request.setShouldCache(false);
        General.getInstance().addToRequestQueue(request);
    }

    void showFontSizeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_font_size);
        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.font_size_sb);
        seekBar.setProgress(this.settings.getFontSize());
        seekBar.setOnSeekBarChangeListener(new SingleSeekBarListener(this));
        dialog.findViewById(R.id.font_size_ok).setOnClickListener(new SingleDialogDismissListener(this, dialog));
        dialog.show();
    }

    /** Shows the post again, so its content takes the stored font size. */
    void refreshContent() {
        this.loadPost();
    }
}
