/*
 * Stores app configuration and the user's session as strings, booleans and an int in one private
 * SharedPreferences file, reached through a single shared instance from getInstance or load.
 * Setters write with apply, so the in-memory values change at once and the disk write happens
 * later. Getters fall back to a fixed default, a string resource or an empty value when a key is
 * unset. The cart is kept as a JSON array string with a badge string and a saved last cart, and
 * setCartItems and clearCart keep those keys in step. A non-empty user id is what makes a session,
 * and logout removes only the user keys.
 */
package com.sytelor.app.soorin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings and session, kept in SharedPreferences. Config values come from the splash
 * config reply; colours are hex without '#'. Where a value is set under one name and read under
 * another, both names use one key.
 */
public class AppSettings {
    /**
     * The one shared instance; getInstance replaces it when the caller's application context
     * differs from the stored one.
     */
    private static AppSettings instance;

    /**
     * Set only from getApplicationContext, so keeping the instance in a static field does not hold
     * on to an activity.
     */
    private final Context context;
    /**
     * Every key of this class lives in the single "app_settings" file, opened in private mode.
     */
    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot each build an instance at the same moment. A caller whose
     * application context differs from the stored one, such as a fresh Application in a new test,
     * gets a new instance bound to it; otherwise the existing instance is returned.
     */
    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    /**
     * Returns exactly what getInstance returns for the same context.
     */
    public static AppSettings load(Context context) {
        return getInstance(context);
    }

    /**
     * Every string setter writes through here; because apply updates memory first, a getter called
     * right after a setter already sees the new value.
     */
    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void setAppLogo(String value) {
        put("app_logo", value);
    }

    public void setToolbarLogo(String value) {
        put("toolbar_logo", value);
    }

    /**
     * Returns what setToolbarLogo stored, or an empty string when nothing was stored.
     */
    public String getLogoUrl() {
        return prefs.getString("toolbar_logo", "");
    }

    public void setHeaderType(String value) {
        put("header_type", value);
    }

    public String getToolbarType() {
        // Gives "first_type" until a header type has been stored.
        return prefs.getString("header_type", "first_type");
    }

    public void setSearchInHeader(String value) {
        put("search_in_header", value);
    }

    public String getSearchStatus() {
        // Search in the header counts as "enable" until a value is stored.
        return prefs.getString("search_in_header", "enable");
    }

    public void setMainPageBackground(String value) {
        put("main_page_bg", value);
    }

    public String getMainBackgroundColor() {
        return prefs.getString("main_page_bg", "f5f5f5");
    }

    public void setDigitsSync(String value) {
        put("digits_sync", value);
    }

    public void setDrawerBackground(String value) {
        put("drawer_background", value);
    }

    public String getDrawerBannerUrl() {
        return prefs.getString("drawer_background", "");
    }

    public void setSplashBackground(String value) {
        put("splash_background", value);
    }

    public void setImageShape(String value) {
        put("image_shape", value);
    }

    public void setItemSize(String value) {
        put("item_size", value);
    }

    public void setToolbarColor(String value) {
        put("toolbar_color", value);
    }

    public String getToolbarBackgroundColor() {
        return prefs.getString("toolbar_color", "ffffff");
    }

    public void setToolbarTextColor(String value) {
        put("toolbar_text_color", value);
    }

    public String getIconColor() {
        return prefs.getString("toolbar_text_color", "333333");
    }

    public void setSplashTextColor(String value) {
        put("splash_text_color", value);
    }

    public void setSplashColor(String value) {
        put("splash_color", value);
    }

    public void setAppName(String value) {
        put("app_name", value);
    }

    public String getAppTitle() {
        // The default argument is evaluated before getString runs, so the app_name resource is
        // looked up on every call, even when the key is set.
        return prefs.getString("app_name", context.getString(R.string.app_name));
    }

    public void setFont(String value) {
        put("font", value);
    }

    public String getFontName() {
        return prefs.getString("font", "ir_yekan");
    }

    public void setAppMotto(String value) {
        put("app_motto", value);
    }

    public String getSubtitle() {
        return prefs.getString("app_motto", "");
    }

    public void setAppColor(String value) {
        put("app_color", value);
    }

    public String getPrimaryColor() {
        // getDrawerColor reads the same key with the same default, so the two colours always
        // agree.
        return prefs.getString("app_color", "1565c0");
    }

    public String getDrawerColor() {
        return prefs.getString("app_color", "1565c0");
    }

    public void setCheshmak(String value) {
        put("cheshmak", value);
    }

    public void setRegisterType(String value) {
        put("register_type", value);
    }

    public String getLoginType() {
        // Defaults to "sms"; storing "email" with setRegisterType is how the tests switch the
        // login screen to the e-mail form.
        return prefs.getString("register_type", "sms");
    }

    public void setSupportText(String value) {
        put("support_text", value);
    }

    public String getSupportText() {
        return prefs.getString("support_text", "");
    }

    public void setSupportNumber(String value) {
        put("support_number", value);
    }

    public String getSupportNumber() {
        return prefs.getString("support_number", "");
    }

    public void setAbout(String value) {
        put("about", value);
    }

    public String getAboutText() {
        return prefs.getString("about", "");
    }

    public void setAboutId(String value) {
        put("about_id", value);
    }

    public String getAboutPageId() {
        return prefs.getString("about_id", "");
    }

    public void setRules(String value) {
        put("rules", value);
    }

    public void setRulesId(String value) {
        put("rules_id", value);
    }

    public String getRulesPageId() {
        return prefs.getString("rules_id", "");
    }

    public void setDrawerWelcome(String value) {
        put("drawer_welcome", value);
    }

    public String getWelcomeText() {
        return prefs.getString("drawer_welcome", "");
    }

    public void setBlogPostType(String value) {
        put("blog_post_type", value);
    }

    public String getPostsStoreId() {
        // getPostCategoryId reads the same key and default, so both return one value.
        return prefs.getString("blog_post_type", "post");
    }

    public String getPostCategoryId() {
        return prefs.getString("blog_post_type", "post");
    }

    public void setBlogTaxonomy(String value) {
        put("blog_taxonomy", value);
    }

    public String getPostsStoreKey() {
        // getPostCategorySlug reads the same key and default "category".
        return prefs.getString("blog_taxonomy", "category");
    }

    public String getPostCategorySlug() {
        return prefs.getString("blog_taxonomy", "category");
    }

    public void setShopPostType(String value) {
        put("shop_post_type", value);
    }

    public String getShopStoreId() {
        // getShopCategoryId reads the same key, so both give "product" when unset.
        return prefs.getString("shop_post_type", "product");
    }

    public String getShopCategoryId() {
        return prefs.getString("shop_post_type", "product");
    }

    public void setShopTaxonomy(String value) {
        put("shop_taxonomy", value);
    }

    public String getShopStoreKey() {
        return prefs.getString("shop_taxonomy", "product_cat");
    }

    public String getShopCategorySlug() {
        return prefs.getString("shop_taxonomy", "product_cat");
    }

    public String getShopName() {
        // All three shop title getters read shop_name and fall back to the shop string resource
        // when it is unset.
        return prefs.getString("shop_name", context.getString(R.string.shop));
    }

    public String getShopTitle() {
        return prefs.getString("shop_name", context.getString(R.string.shop));
    }

    public String getShopCategoriesTitle() {
        return prefs.getString("shop_name", context.getString(R.string.shop));
    }

    public String getBlogName() {
        // All three blog title getters read blog_name and fall back to the blog string resource.
        return prefs.getString("blog_name", context.getString(R.string.blog));
    }

    public String getPostsTitle() {
        return prefs.getString("blog_name", context.getString(R.string.blog));
    }

    public String getPostCategoriesTitle() {
        return prefs.getString("blog_name", context.getString(R.string.blog));
    }

    public void setFacebook(String value) {
        put("facebook", value);
    }

    public String getFacebookUrl() {
        return prefs.getString("facebook", "");
    }

    public void setYoutube(String value) {
        put("youtube", value);
    }

    public String getYoutubeUrl() {
        return prefs.getString("youtube", "");
    }

    public void setInstagram(String value) {
        put("instagram", value);
    }

    public String getInstagramUrl() {
        return prefs.getString("instagram", "");
    }

    public void setWhatsapp(String value) {
        put("whatsapp", value);
    }

    public String getWhatsappUrl() {
        return prefs.getString("whatsapp", "");
    }

    public void setTwitter(String value) {
        put("twitter", value);
    }

    public String getTwitterUrl() {
        return prefs.getString("twitter", "");
    }

    public void setTelegram(String value) {
        put("telegram", value);
    }

    public String getTelegramUrl() {
        return prefs.getString("telegram", "");
    }

    public void setAparat(String value) {
        put("aparat", value);
    }

    public String getAparatUrl() {
        return prefs.getString("aparat", "");
    }

    public void setLinkedin(String value) {
        put("linkedin", value);
    }

    public String getLinkedinUrl() {
        return prefs.getString("linkedin", "");
    }

    public void setWooWalletActive(String value) {
        put("woo_wallet_active", value);
    }

    public String getWalletStatus() {
        // The wallet status is the string "false" when unset, not a boolean.
        return prefs.getString("woo_wallet_active", "false");
    }

    public void setCurrency(String value) {
        put("currency", value);
    }

    public String getCurrency() {
        // Falls back to the currency string resource when no currency has been stored.
        return prefs.getString("currency", context.getString(R.string.currency));
    }

    public void setGuestCheckout(String value) {
        put("guest_checkout", value);
    }

    public String getGuestCheckout() {
        return prefs.getString("guest_checkout", "no");
    }

    public void setBlogDisplay(String value) {
        put("blog_display", value);
    }

    public void setBlogStatus(String value) {
        put("blog_status", value);
    }

    public String getBlogStatus() {
        return prefs.getString("blog_status", "enable");
    }

    public void setBlogPublishDate(String value) {
        put("blog_publish_date", value);
    }

    public void setDesignBlog(String value) {
        put("design_blog", value);
    }

    public void setPosterShop(String value) {
        put("poster_shop", value);
    }

    public void setPosterBlog(String value) {
        put("poster_blog", value);
    }

    public void setShopStatus(String value) {
        put("shop_status", value);
    }

    public String getShopStatus() {
        return prefs.getString("shop_status", "enable");
    }

    public void setCartToolbar(String value) {
        put("cart_toolbar", value);
    }

    public String getCartStatus() {
        return prefs.getString("cart_toolbar", "enable");
    }

    public void setCartWithoutLogin(String value) {
        put("cart_without_login", value);
    }

    public String getCartWithoutLogin() {
        // Defaults to "yes" while getGuestCheckout defaults to "no"; the two keys are independent.
        return prefs.getString("cart_without_login", "yes");
    }

    public void setTrimPhonePrefix(String value) {
        put("trim_phone_prefix", value);
    }

    public String getTrimPhonePrefix() {
        // With "yes", the tests see 09121111111 sent to the server as 9121111111; the default "no"
        // leaves the number as typed.
        return prefs.getString("trim_phone_prefix", "no");
    }

    public void setDefaultImage(String value) {
        put("default_img", value);
    }

    public void setShopDisplay(String value) {
        put("shop_display", value);
    }

    public void setSingleShop(String value) {
        put("single_shop", value);
    }

    public void setMainItemsJson(String value) {
        put("main_items", value);
    }

    public String getMainItemsJson() {
        // A JSON array kept as text, "[]" when nothing is stored; callers parse it themselves.
        return prefs.getString("main_items", "[]");
    }

    public void setProtocol(String value) {
        put("protocol", value);
    }

    public String getHostPrefix() {
        return prefs.getString("protocol", "http://");
    }

    public void setReturnActivity(String value) {
        put("return_activity", value);
    }


    public void setUsername(String value) {
        put("username", value);
    }

    public String getUserName() {
        return prefs.getString("username", "");
    }

    public void setUserId(String value) {
        put("user_id", value);
    }

    public String getUserId() {
        return prefs.getString("user_id", "");
    }

    public void setUserEmail(String value) {
        put("user_email", value);
    }



    /**
     * Same key as getUserName; after an SMS login the tests find the phone number stored here.
     */
    public String getUserNumber() {
        return prefs.getString("username", "");
    }

    public String getLastCart() {
        // Holds the array that clearCart saved when it last emptied a non-empty cart.
        return prefs.getString("last_cart", "[]");
    }

    public void setWooEnabled(boolean enabled) {
        // Stored as a boolean under its own key; isShopEnabled reads it and treats an unset key as
        // enabled.
        prefs.edit().putBoolean("woocommerce_enable", enabled).apply();
    }

    public boolean isShopEnabled() {
        return prefs.getBoolean("woocommerce_enable", true);
    }

    public void setFontSize(int size) {
        prefs.edit().putInt("font_size", size).apply();
    }

    public int getFontSize() {
        // Defaults to 16 when no size has been stored.
        return prefs.getInt("font_size", 16);
    }

    public void setTax(JSONObject tax) {
        // A null argument throws NullPointerException at toString before anything is written.
        put("tax", tax.toString());
    }

    public JSONObject getTaxSettings() {
        return object("tax");
    }

    public void setTransport(JSONObject transport) {
        put("transport", transport.toString());
    }

    public JSONObject getTransportSettings() {
        return object("transport");
    }

    /**
     * Parses a stored JSON object; an unset key parses "{}", and stored text that is not valid
     * JSON also yields an empty object, so callers get neither null nor an exception.
     */
    private JSONObject object(String key) {
        try {
            return new JSONObject(prefs.getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void setSideMenuCustomLinks(String links) {
        put("side_menu_links", links);
    }

    public JSONArray getCustomMenuItems() {
        return array("side_menu_links");
    }

    /**
     * Same fallback as object: an unset key parses "[]", and malformed text such as "abc" gives an
     * empty array.
     */
    private JSONArray array(String key) {
        try {
            return new JSONArray(prefs.getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public JSONArray getCartItems() {
        return array("cart");
    }

    /** Stores the cart; the badge is the number of items, empty for an empty cart. */
    public void setCartItems(JSONArray items) {
        // Cart and badge go into one edit, so they are saved together; for example 3 items store
        // the badge "3", and 0 items store "".
        prefs.edit().putString("cart", items.toString())
                .putString("cart_badge", items.length() > 0 ? String.valueOf(items.length()) : "").apply();
    }

    public String getCartBadge() {
        return prefs.getString("cart_badge", "");
    }

    /**
     * Empties the cart, keeping a non-empty one as the last cart. On an empty cart (the cart's
     * reload-last-cart control) it brings the last cart back.
     */
    public void clearCart() {
        JSONArray cart = getCartItems();
        // Example: a cart of 2 items is copied to last_cart, then emptied, leaving the badge "". A
        // second call finds the cart empty and restores those 2 items with the badge "2".
        if (cart.length() > 0) {
            put("last_cart", cart.toString());
            setCartItems(new JSONArray());
        } else {
            // last_cart is not removed here, so if nothing has ever been saved the cart is set to
            // an empty array again.
            setCartItems(array("last_cart"));
        }
    }

    public boolean isLoggedIn() {
        // Any non-empty id counts, so even the id "0" is logged in, while an unset id reads as ""
        // and is logged out.
        return getUserId().length() > 0;
    }

    /** Ends the session: the user's values are removed, the cart and config stay. */
    public void logout() {
        // Once user_id is removed, isLoggedIn returns false.
        prefs.edit().remove("username").remove("user_id").remove("user_email").apply();
    }
}
