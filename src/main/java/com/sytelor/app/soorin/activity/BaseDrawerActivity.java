/*
 * Base activity that gives every screen a shared shell of a themed toolbar, a side drawer and
 * shared loading and error panels, all driven by AppSettings. onCreate picks an RTL or LTR theme
 * and locale from the LANG string, inflates base_drawer_activity and loads settings. Almost every
 * other method reads settings, so these methods only work once onCreate has run. setupToolbar
 * builds one of two toolbar styles, the two add methods insert screen content at the top of the
 * container, and populateDrawerMenu fills the drawer from settings. cartDotView is kept so that
 * onResume can refresh the cart badge.
 */
package com.sytelor.app.soorin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.drawer.adapter.DrawerMenuAdapter;
import app.common.ui.drawer.adapter.SocialNetworkAdapter;
import app.common.ui.drawer.model.DrawerMenuItem;
import app.common.ui.drawer.model.SocialNetworkItem;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.sytelor.app.soorin.utils.AppSettings;
import com.sytelor.app.soorin.utils.General;
import com.wang.avi.AVLoadingIndicatorView;

import ir.gorganantivirus.sr.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseDrawerActivity extends AppCompatActivity {
    /**
     * Set in onCreate. closeDrawer and onBackPressed allow it to be null, but openDrawer needs it
     * set.
     */
    public DrawerLayout drawerLayout;
    /**
     * Slot that addContentLayout and addFullWidthContentLayout insert into, always at index 0.
     */
    public LinearLayout containerLayout;
    /**
     * Loaded once in onCreate and read by the toolbar, drawer, search and panel methods.
     */
    public AppSettings settings;
    public RecyclerView drawerRecycler;
    /**
     * Badge dot of the current toolbar. It is set only when the shop is enabled and the cart
     * status is not "disable", and stays null otherwise, so onResume skips the refresh.
     */
    public ImageView cartDotView;
    /**
     * Last inflated toolbar. Each setupToolbar call replaces it.
     */
    View toolbarView;

    /**
     * Builds the toolbar chosen by getToolbarType. "first_type" is matched case-sensitively and
     * "second_type" case-insensitively, and any other value leaves the toolbar slot untouched.
     * Colours in settings are hex without '#', and the '#' is added here, so "ff0000" is parsed as
     * "#ff0000". Title and background colours fall back to colorPrimary and white. Icon tints have
     * no fallback, so getIconColor must hold a valid hex colour.
     */
    public void setupToolbar(Context ctx, String toolbarTitle) {
        if (settings.getToolbarType().equals("first_type")) {
            // Inflated without a parent. The view is attached to toolbar_ll at the end of this
            // branch.
            toolbarView = LayoutInflater.from(ctx).inflate(R.layout.material_toolbar, null, false);
            // Title text and colour are set only when a title is passed. With null, the layout's
            // own text stays.
            if (toolbarTitle != null) {
                TextView textView = toolbarView.findViewById(R.id.title_tv);
                textView.setText(toolbarTitle);
                try {
                    textView.setTextColor(Color.parseColor("#" + settings.getIconColor()));
                } catch (Exception ignored) {
                    textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }

            LinearLayout toolbarColor = toolbarView.findViewById(R.id.toolbar_main);
            try {
                toolbarColor.setBackgroundColor(Color.parseColor("#" + settings.getToolbarBackgroundColor()));

            } catch (Exception ignored) {
                // Fallback for a missing or unparsable background colour: plain white.
                toolbarColor.setBackgroundColor(Color.parseColor("#" + "ffffff"));
            }
            ImageView back_iv = toolbarView.findViewById(R.id.back_iv);
            back_iv.setColorFilter(Color.parseColor("#" + settings.getIconColor()));
            back_iv.setOnClickListener(new ToolbarBackClickListener(this));

            ImageView logo_toolbar = toolbarView.findViewById(R.id.logo_toolbar);
            // Logo is hidden when the URL is empty or the literal "false". The Glide load below
            // still runs and targets the hidden view.
            if (settings.getLogoUrl().length() == 0 || settings.getLogoUrl().equalsIgnoreCase("false")) {
                logo_toolbar.setVisibility(View.GONE);
            } else {
                logo_toolbar.setVisibility(View.VISIBLE);
            }
            RequestBuilder<Drawable> load = Glide.with(BaseDrawerActivity.this).load(settings.getLogoUrl());
            RequestOptions requestOptions = new RequestOptions();
            // Asks Glide for a 100 by 100 pixel image before loading into the logo view.
            load.apply(requestOptions.override(100, 100));
            load.into(logo_toolbar);
            ImageView drawer_iv = toolbarView.findViewById(R.id.drawer_iv);
            drawer_iv.setColorFilter(Color.parseColor("#" + settings.getIconColor()));

            ImageView cart_iv = toolbarView.findViewById(R.id.cart_iv);
            ImageView dot_shopping_cart = toolbarView.findViewById(R.id.dot_shopping_cart);
            cart_iv.setColorFilter(Color.parseColor("#" + settings.getIconColor()));

            // Shop disabled, or shop enabled with cart status "disable" in any case, hides both
            // the cart icon and its dot. Otherwise the icon is shown and the dot's visibility is
            // left to updateCartIcon.
            if (settings.isShopEnabled()) {
                if (settings.getCartStatus().equalsIgnoreCase("disable")) {
                    cart_iv.setVisibility(View.GONE);
                    dot_shopping_cart.setVisibility(View.GONE);
                } else {
                    cart_iv.setVisibility(View.VISIBLE);
                    cart_iv.setOnClickListener(new CartOrLoginClickListener(this));
                    // Kept so that onResume can re-run updateCartIcon on this same dot.
                    cartDotView = dot_shopping_cart;
                    updateCartIcon(cartDotView);
                }
            } else {
                cart_iv.setVisibility(View.GONE);
                dot_shopping_cart.setVisibility(View.GONE);
            }
            ImageView search_header_iv = toolbarView.findViewById(R.id.search_header_iv);
            search_header_iv.setColorFilter(Color.parseColor("#" + settings.getIconColor()));
            // Search icon is hidden when the search status is "disable" in any case. Otherwise it
            // opens the search handler.
            if (settings.getSearchStatus().equalsIgnoreCase("disable")) {
                search_header_iv.setVisibility(View.GONE);
            } else {
                search_header_iv.setVisibility(View.VISIBLE);
                search_header_iv.setOnClickListener(new SearchHeaderClickListener(this));
            }
            drawer_iv.setOnClickListener(new DrawerClickListener(this));

            // toolbar_ll comes from base_drawer_activity. Clearing it first makes a repeat call
            // replace the toolbar instead of stacking a second one.
            LinearLayout toolbar = findViewById(R.id.toolbar_ll);
            if (toolbar.getChildCount() > 0) {
                toolbar.removeAllViews();
            }
            toolbar.addView(toolbarView, 0);
        } else if (settings.getToolbarType().equalsIgnoreCase("second_type")) {
            toolbarView = LayoutInflater.from(ctx).inflate(R.layout.secont_type_toolbar, null, false);
            if (toolbarTitle != null) {
                TextView textView = toolbarView.findViewById(R.id.title_tv);
                textView.setText(toolbarTitle);
                try {
                    textView.setTextColor(Color.parseColor("#" + settings.getIconColor()));
                } catch (Exception ignored) {
                    textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                TextView subtitle_tv = toolbarView.findViewById(R.id.subtitle_tv);
                subtitle_tv.setText(settings.getSubtitle());
                try {
                    subtitle_tv.setTextColor(Color.parseColor("#" + settings.getIconColor()));
                } catch (Exception ignored) {
                    subtitle_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }
            LinearLayout toolbarColor = toolbarView.findViewById(R.id.toolbar_main);
            try {
                toolbarColor.setBackgroundColor(Color.parseColor("#" + settings.getToolbarBackgroundColor()));

            } catch (Exception ignored) {
                toolbarColor.setBackgroundColor(Color.parseColor("#" + "ffffff"));
            }
            ImageView back_iv = toolbarView.findViewById(R.id.back_iv);
            back_iv.setColorFilter(Color.parseColor("#" + settings.getIconColor()));

            ImageView cart_iv = toolbarView.findViewById(R.id.cart_iv);
            ImageView dot_shopping_cart = toolbarView.findViewById(R.id.dot_shopping_cart);
            cart_iv.setColorFilter(Color.parseColor("#" + settings.getIconColor()));
            if (settings.isShopEnabled()) {
                if (settings.getCartStatus().equalsIgnoreCase("disable")) {
                    cart_iv.setVisibility(View.GONE);
                    dot_shopping_cart.setVisibility(View.GONE);
                } else {
                    cart_iv.setOnClickListener(new CartOrLoginClickListener(this));
                    cart_iv.setVisibility(View.VISIBLE);
                    cartDotView = dot_shopping_cart;
                    updateCartIcon(cartDotView);
                }
            } else {
                cart_iv.setVisibility(View.GONE);
                dot_shopping_cart.setVisibility(View.GONE);
            }
            back_iv.setOnClickListener(new ToolbarBackClickListener(this));

            ImageView logo_toolbar = toolbarView.findViewById(R.id.logo_toolbar);
            if (settings.getLogoUrl().length() == 0 || settings.getLogoUrl().equalsIgnoreCase("false")) {
                logo_toolbar.setVisibility(View.GONE);
            } else {
                logo_toolbar.setVisibility(View.VISIBLE);
            }
            RequestBuilder<Drawable> load = Glide.with(BaseDrawerActivity.this).load(settings.getLogoUrl());
            RequestOptions requestOptions = new RequestOptions();
            load.apply(requestOptions.override(100, 100));
            load.into(logo_toolbar);
            ImageView drawer_iv = toolbarView.findViewById(R.id.drawer_iv);
            drawer_iv.setColorFilter(Color.parseColor("#" + settings.getIconColor()));
            drawer_iv.setOnClickListener(new DrawerClickListener(this));
            ImageView search_header_iv = toolbarView.findViewById(R.id.search_header_iv);
            search_header_iv.setColorFilter(Color.parseColor("#" + settings.getIconColor()));
            if (settings.getSearchStatus().equalsIgnoreCase("disable")) {
                search_header_iv.setVisibility(View.GONE);
            } else {
                search_header_iv.setVisibility(View.VISIBLE);
                search_header_iv.setOnClickListener(new SearchHeaderClickListener(this));
            }


            LinearLayout toolbar = findViewById(R.id.toolbar_ll);
            if (toolbar.getChildCount() > 0) {
                toolbar.removeAllViews();
            }

            toolbar.addView(toolbarView, 0);
        }
    }

    /**
     * Inflates without a parent, so the root's XML layout size is dropped and the container's
     * default LinearLayout params apply. Needs containerLayout from onCreate.
     */
    public void addContentLayout(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(layoutId, null, false);
        containerLayout.addView(contentView, 0);
    }

    /**
     * Same as addContentLayout, but forces the content to match the container in both directions.
     */
    public void addFullWidthContentLayout(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(layoutId, null, false);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        containerLayout.addView(contentView, 0);
    }

    /**
     * Closes the start drawer at once, without animation. Does nothing when there is no drawer or
     * it is already closed.
     */
    public void closeDrawer() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START, false);
            }
        }
    }


    /**
     * Hides both panels. Exceptions are swallowed, so a layout without error_ll or loading_ll
     * (findViewById gives null) does not crash.
     */
    public void hideErrorAndLoading() {
        try {
            findViewById(R.id.error_ll).setVisibility(View.GONE);
            findViewById(R.id.loading_ll).setVisibility(View.GONE);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back first closes an open start drawer, with animation. Normal back navigation runs only
     * when the drawer is closed or absent.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Theme and locale are set before setContentView so the inflated layout gets the matching
     * theme and layout direction. The settings and layout fields are assigned last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and locale are switched only on API 17 and above. On older versions neither is
        // changed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // A LANG resource of "fa" in any case selects the RTL theme with a Persian locale. Any
            // other value selects LTR with English.
            if (getString(R.string.LANG).equalsIgnoreCase("fa")) {
                //Sets right to left
                setTheme(R.style.AppThemeRTL);
                Configuration config = getResources().getConfiguration();
                Locale locale = new Locale("fa");
                config.setLayoutDirection(locale);

                config.setLocale(locale);
                createConfigurationContext(config);

                // Pushes the locale into this activity's resources, so later getString calls and
                // inflation use it.
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());


            } else {
                //Sets left to right (default)
                setTheme(R.style.AppThemeLTR);
                Configuration config = getResources().getConfiguration();
                config.setLayoutDirection(Locale.ENGLISH);
                config.setLocale(Locale.ENGLISH);
                createConfigurationContext(config);


                getResources().updateConfiguration(config, getResources().getDisplayMetrics());

            }
        }
        // Clearing the translucent flag and enabling system bar backgrounds lets the window paint
        // the status bar itself, which setStatusBarColor needs.
        Window window = BaseDrawerActivity.this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(Color.BLACK);

        setContentView(R.layout.base_drawer_activity);
        // Screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Loaded after setContentView. The drawer and container are looked up in
        // base_drawer_activity.
        settings = AppSettings.load(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        containerLayout = (LinearLayout) findViewById(R.id.containerMain);


    }


    /**
     * Each time the activity resumes, re-applies the cart badge state to the remembered dot. Any
     * exception is ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (cartDotView != null) {
                updateCartIcon(cartDotView);
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Fully qualified runtime class name, so a subclass reports its own name. populateDrawerMenu
     * checks it for "MainActivity".
     */
    public final String getActivityName() {
        return this.getClass().getName();
    }

    /**
     * Opens the start drawer with animation. Needs drawerLayout set by onCreate.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.START);

    }

    /**
     * POSTs a ProfileRequest to the host URL through General's shared request queue. Success and
     * failure go to the profile load listeners. populateDrawerMenu calls it only for logged-in
     * users.
     */
    void fetchUserProfile() {
        ProfileRequest stringRequest = new ProfileRequest(this, Request.Method.POST, General.getInstance().getHostUrl(), new ProfileLoadListener(this), new ProfileLoadErrorListener(this));
        General.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Builds the drawer entries in a fixed order: Home, Search, the account entries, shop entries,
     * blog entries, About, Rules, Support, then custom entries. It then binds them, sets the
     * welcome text, colour and banner, and builds the social links grid. Example: a guest on a
     * non-main screen, with shop and blog disabled, empty about text and no support number, gets
     * Home, Search and Login.
     */
    public void populateDrawerMenu() {
        List<DrawerMenuItem> objects = new ArrayList<>();

        // Home is skipped on any activity whose class name contains "MainActivity".
        if (getActivityName().contains("MainActivity") == false) {
            objects.add(new DrawerMenuItem(getString(R.string.home), R.drawable.ic_home, new HomeMenuClickListener(this)));
        }
        TextView username_drawer_tv = (TextView) findViewById(R.id.username_drawer_tv);
        if (settings.isLoggedIn() == true) {
            username_drawer_tv.setText(settings.getUserName());
        } else {
            username_drawer_tv.setText(getString(R.string.guest_user));
        }


        objects.add(new DrawerMenuItem(getString(R.string.search), R.drawable.ic_search, new SearchMenuClickListener(this)));

        // Logged-in users get Logout and Profile, plus Wallet when the shop is enabled and the
        // wallet status is "true" in any case. Guests get only Login.
        if (settings.isLoggedIn() == true) {
            objects.add(new DrawerMenuItem(getString(R.string.logout), R.drawable.ic_log_out, new LogoutClickListener(this)));
            objects.add(new DrawerMenuItem(getString(R.string.profile), R.drawable.profile_ic, new ProfileMenuClickListener(this)));
            if (settings.isShopEnabled() && settings.getWalletStatus().equalsIgnoreCase("true")) {
                objects.add(new DrawerMenuItem(getString(R.string.wallet), R.drawable.wallet_ic, new WalletMenuClickListener(this)));
            }
        } else {
            objects.add(new DrawerMenuItem(getString(R.string.login), R.drawable.ic_login, new LoginMenuClickListener(this)));
        }
        if (settings.isShopEnabled()) {

            // Shop entries need the shop enabled and a shop status other than "disable". Last
            // orders also needs a login.
            if (!settings.getShopStatus().equalsIgnoreCase("disable")) {
                objects.add(new DrawerMenuItem(settings.getShopName(), R.drawable.ic_shopping_basket, new ShopMenuClickListener(this)));
                // Category label comes from the categories_shop template with "xxxx" replaced by
                // the shop name. The blog entry below reuses the same template.
                objects.add(new DrawerMenuItem(getString(R.string.categories_shop).replace("xxxx", settings.getShopName()), R.drawable.filter_ic, new ShopCategoriesMenuClickListener(this)));
                if (settings.isLoggedIn() == true) {
                    objects.add(new DrawerMenuItem(getString(R.string.last_orders), R.drawable.last_orders_ic, new LastOrdersMenuClickListener(this)));
                }
            }

        }
        // Blog status is compared case-sensitively here, so only the exact text "disable" hides
        // the blog entries.
        if (!settings.getBlogStatus().equals("disable")) {
            objects.add(new DrawerMenuItem(settings.getBlogName(), R.drawable.blog_ic, new BlogMenuClickListener(this)));
            objects.add(new DrawerMenuItem(getString(R.string.categories_shop).replace("xxxx", settings.getBlogName()), R.drawable.blog_categories_ic, new BlogCategoriesMenuClickListener(this)));
        }
        // About entry appears only when the about text is non-empty.
        if (!settings.getAboutText().equalsIgnoreCase("")) {

            objects.add(new DrawerMenuItem(getString(R.string.about_us), R.drawable.about_ic, new AboutUsClickListener(this)));
        }
        // Rules entry is gated on the same about text.
        if (!settings.getAboutText().equalsIgnoreCase("")) {
            objects.add(new DrawerMenuItem(getString(R.string.rules_and_reg), R.drawable.rules_ic, new RulesClickListener(this)));
        }
        if (settings.getSupportNumber().length() > 0) {
            objects.add(new DrawerMenuItem(getString(R.string.support), R.drawable.support_ic, new SupportDialogClickListener(this)));
        }

        // Each custom object needs "image", "title" and "value" keys. A missing key throws and
        // ends the loop, so the entries before it stay and the rest are dropped. Example: with
        // three objects where the second lacks "title", only the first is added.
        try {
            JSONArray customItems = settings.getCustomMenuItems();
            for (int i = 0; i < customItems.length(); i++) {
                JSONObject item = customItems.getJSONObject(i);
                String image = item.get("image").toString();
                String title = item.get("title").toString();
                String link = item.get("value").toString();
                objects.add(new DrawerMenuItem(title, image, new LinkClickListener(this, link)));
            }
        } catch (Exception ignored) {

        }


        // Adapter and layout manager are cleared before new ones are set, so a repeat call
        // rebuilds the list from scratch.
        drawerRecycler = (RecyclerView) findViewById(R.id.drawerRecycler);
        drawerRecycler.setAdapter(null);
        drawerRecycler.setLayoutManager(null);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        drawerRecycler.setLayoutManager(layoutManager);
        DrawerMenuAdapter adapter = new DrawerMenuAdapter(this, objects);
        drawerRecycler.setAdapter(adapter);
        TextView welcome = (TextView) findViewById(R.id.welcome);
        // An empty welcome text in settings falls back to the built-in welcome string.
        if (settings.getWelcomeText().length() > 0) {
            welcome.setText(settings.getWelcomeText());
        } else {
            welcome.setText(getString(R.string.welcome));
        }
        FrameLayout drawer_frame = (FrameLayout) findViewById(R.id.drawer_frame);
        // Drawer colour is parsed without a fallback, so it must be a valid hex colour.
        if (drawer_frame != null) {
            drawer_frame.setBackgroundColor(Color.parseColor("#" + settings.getDrawerColor()));
        }
        // Banner image from settings is loaded by Glide into a LayoutDrawableTarget wrapping the
        // drawer frame.
        Glide.with(BaseDrawerActivity.this).load(settings.getDrawerBannerUrl()).into(new LayoutDrawableTarget(BaseDrawerActivity.this, drawer_frame));
        RecyclerView social_networks_recycler = (RecyclerView) findViewById(R.id.social_networks_recycler);

        // Each social link is added only when its URL is non-empty, in the fixed order below.
        List<SocialNetworkItem> socialItems = new ArrayList<>();


        if (settings.getInstagramUrl().length() > 0) {
            socialItems.add(new SocialNetworkItem(R.drawable.insta_ic, settings.getInstagramUrl()));
        }
        if (settings.getTelegramUrl().length() > 0) {
            socialItems.add(new SocialNetworkItem(R.drawable.telegram_ic, settings.getTelegramUrl()));
        }
        if (settings.getWhatsappUrl().length() > 0) {
            socialItems.add(new SocialNetworkItem(R.drawable.whats_ic, settings.getWhatsappUrl()));
        }

        if (settings.getAparatUrl().length() > 0) {
            socialItems.add(new SocialNetworkItem(R.drawable.aparat_logo, settings.getAparatUrl()));
        }
        if (settings.getYoutubeUrl().length() > 0) {
            socialItems.add(new SocialNetworkItem(R.drawable.youtube_icon, settings.getYoutubeUrl()));
        }
        if (settings.getTwitterUrl().length() > 0) {
            socialItems.add(new SocialNetworkItem(R.drawable.twitter_ic, settings.getTwitterUrl()));
        }
        if (settings.getFacebookUrl().length() > 0) {
            socialItems.add(new SocialNetworkItem(R.drawable.facebook_ic, settings.getFacebookUrl()));
        }
        if (settings.getLinkedinUrl().length() > 0) {
            socialItems.add(new SocialNetworkItem(R.drawable.linkedin_ic, settings.getLinkedinUrl()));
        }
        // Links go into a four-column grid, so six links fill two rows of four and two. With no
        // links the recycler is hidden.
        if (socialItems.size() > 0) {
            SocialNetworkAdapter socialAdapter = new SocialNetworkAdapter(this, socialItems);
            social_networks_recycler.setLayoutManager(new GridLayoutManager(BaseDrawerActivity.this, 4, RecyclerView.VERTICAL, false));
            social_networks_recycler.setAdapter(socialAdapter);
        } else {
            social_networks_recycler.setVisibility(View.GONE);
        }
        // Profile is refreshed on every call while logged in.
        if (settings.isLoggedIn() == true) {
            fetchUserProfile();
        }

    }

    /**
     * Tints the indicator with the drawer colour, which is parsed before the try and so must be
     * valid. It then hides the error panel, shows the loading panel and hides the keyboard.
     */
    public void showLoading() {
        AVLoadingIndicatorView avi = findViewById(R.id.avi);
        avi.setIndicatorColor(Color.parseColor("#" + settings.getDrawerColor()));
        try {
            findViewById(R.id.error_ll).setVisibility(View.GONE);
            findViewById(R.id.loading_ll).setVisibility(View.VISIBLE);
        } catch (Exception ignored) {

        }
        General.hideKeyboard(BaseDrawerActivity.this);
    }

    /**
     * Builds the search dialog. The blog/shop radio row is shown only when the shop is enabled and
     * the shop and cart statuses are not both "disable". For example, shop "disable" with cart
     * "enable" still shows it. Each radio's listener receives the other radio. The search is
     * submitted from yes_card or the keyboard's editor action.
     */
    public void showSearchDialog() {
        final Dialog dialog = new Dialog(BaseDrawerActivity.this);
        dialog.setContentView(R.layout.dialog_search);

        EditText term_text_et = (EditText) dialog.findViewById(R.id.term_text_et);

        View radio_layout = dialog.findViewById(R.id.ll_radios);
        if (settings.isShopEnabled()) {
            if (settings.getShopStatus().equalsIgnoreCase("disable") && settings.getCartStatus().equalsIgnoreCase("disable")) {
                radio_layout.setVisibility(View.GONE);
            } else {
                radio_layout.setVisibility(View.VISIBLE);
                RadioButton blog_rb = (RadioButton) dialog.findViewById(R.id.blog_rb);
                blog_rb.setText(settings.getBlogName());
                RadioButton shop_rb = (RadioButton) dialog.findViewById(R.id.shop_rb);
                shop_rb.setText(settings.getShopName());

                blog_rb.setOnCheckedChangeListener(new BlogRadioCheckedListener(this, shop_rb));

                shop_rb.setOnCheckedChangeListener(new ShopRadioCheckedListener(this, blog_rb));
            }
        } else {
            radio_layout.setVisibility(View.GONE);
        }

        View dialogButton = dialog.findViewById(R.id.yes_card);
        dialogButton.setOnClickListener(new SearchDialogClickListener(this, dialog, term_text_et));

        term_text_et.setOnEditorActionListener(new DialogEnterKeyListener(this, dialog));

        // Transparent window background, so only the dialog layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Uses the passed view, not the field of the same name. The dot is VISIBLE when the cart badge
     * text is non-empty and INVISIBLE, keeping its space, when empty. It is GONE when the shop is
     * disabled. An exception in the badge check leaves the previous visibility.
     */
    public void updateCartIcon(ImageView cartDotView) {
        if (settings.isShopEnabled()) {
            try {
                if (settings.getCartBadge().length() > 0) {
                    cartDotView.setVisibility(View.VISIBLE);
                } else {
                    cartDotView.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ignored) {
            }
        } else {
            cartDotView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the error panel, hides loading, tints the retry card and wraps the runnable in a
     * RetryClickListener. Each call installs a new listener, so only the latest runnable runs on
     * tap. Exceptions are ignored when the views are absent.
     */
    public void showErrorWithRetry(Runnable runnable) {
        try {
            findViewById(R.id.error_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.loading_ll).setVisibility(View.GONE);
            CardView card = findViewById(R.id.retry);
            card.setCardBackgroundColor(Color.parseColor("#" + settings.getDrawerColor()));
            findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this, runnable));
        } catch (Exception ignored) {

        }
    }
}
