/*
 * Reads the splash config reply and copies it into the activity's appConfig. After the outer
 * parse, each key is read in its own try block, so a missing or malformed key skips only that
 * setting and the rest still load. Along the way it may store an update prompt in
 * pendingUpdateDialog, then calls applyConfig on the activity, after which a few more shop
 * settings are saved. A failure to parse the reply is the only JSONException that reaches the
 * outer catch, which shows a failure toast and a retry view.
 */
package com.sytelor.app.soorin.activity;

import android.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.Response;

import ir.gorganantivirus.sr.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SplashConfigListener implements Response.Listener<String> {
    final SplashActivity activity;

    SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Process Config Data
        try {
            // Parsing comes before any setter, so a reply that is not a JSON object leaves
            // appConfig unchanged.
            JSONObject jsonObject = new JSONObject(response);
        /*
            Begin Importing Config Data
         */
            try {
                // get throws when the key is absent, and the catch then leaves the stored value as
                // it was. toString turns any present value, including numbers or JSONObject.NULL,
                // into text, so NULL is saved as "null".
                String appLogo = jsonObject.get("appLogo").toString();
                activity.appConfig.setAppLogo(appLogo);
            } catch (Exception ignore) {
            }

            try {
                String toolbarLogo = jsonObject.get("toolbarLogo").toString();
                activity.appConfig.setToolbarLogo(toolbarLogo);
            } catch (Exception ignore) {
            }

            try {
                String headerType = jsonObject.get("header_type").toString();
                activity.appConfig.setHeaderType(headerType);
            } catch (Exception ignore) {
            }

            try {
                // Image shape is fixed to square; no key is read from the reply.
                activity.appConfig.setImageShape("square");
            } catch (Exception ignore) {
            }

            try {
                // getJSONArray throws when the key is missing or not an array. The catch then
                // stores "[]", so the setting becomes an empty list instead of keeping an old one.
                JSONArray sideMenuLinks = jsonObject.getJSONArray("sidemenu_custom_links");
                activity.appConfig.setSideMenuCustomLinks(sideMenuLinks.toString());
            } catch (Exception errSiteLink) {
                activity.appConfig.setSideMenuCustomLinks(new JSONArray().toString());
            }


            try {
                String searchInHeader = jsonObject.get("search_in_header").toString();
                activity.appConfig.setSearchInHeader(searchInHeader);
            } catch (Exception ignore) {
            }

            try {
                String mainPageBackground = jsonObject.get("main_page_bg").toString();
                activity.appConfig.setMainPageBackground(mainPageBackground);
            } catch (Exception ignore) {
            }

            try {
                String digitsSync = jsonObject.get("digits_sync").toString();
                activity.appConfig.setDigitsSync(digitsSync);
            } catch (Exception ignore) {
            }

            try {
                String drawerBackground = jsonObject.get("drawer_background").toString();
                activity.appConfig.setDrawerBackground(drawerBackground);
            } catch (Exception ignore) {
            }

            try {
                String splashBackground = jsonObject.get("splashBackground").toString();
                activity.appConfig.setSplashBackground(splashBackground);
            } catch (Exception ignore) {
            }

            try {
                // Item size is fixed to small; nothing from the reply is read.
                activity.appConfig.setItemSize("small");
            } catch (Exception ignore) {
            }

            try {
                String toolbarColor = jsonObject.get("toolbarColor").toString();
                activity.appConfig.setToolbarColor(toolbarColor);
            } catch (Exception ignore) {
            }

            try {
                String toolbarTextColor = jsonObject.get("toolbarTextColor").toString();
                activity.appConfig.setToolbarTextColor(toolbarTextColor);
            } catch (Exception ignore) {
            }

            try {
                String splashTextColor = jsonObject.get("splashTextColor").toString();
                activity.appConfig.setSplashTextColor(splashTextColor);
            } catch (Exception ignore) {
            }

            try {
                String splashColor = jsonObject.get("splashColor").toString();
                activity.appConfig.setSplashColor(splashColor);
            } catch (Exception ignore) {
            }

            try {
                String appName = jsonObject.get("appName").toString();
                activity.appConfig.setAppName(appName);
            } catch (Exception ignore) {
            }

            try {
                String appFont = jsonObject.get("font").toString();
                activity.appConfig.setFont(appFont);
            } catch (Exception ignore) {
            }

            try {
                String appMotto = jsonObject.get("appMotto").toString();
                activity.appConfig.setAppMotto(appMotto);
            } catch (Exception ignore) {
            }

            try {
                String appColor = jsonObject.get("appColor").toString();
                activity.appConfig.setAppColor(appColor);
            } catch (Exception ignore) {
            }

            try {
                String cheshmak = jsonObject.get("cheshmak").toString();
                activity.appConfig.setCheshmak(cheshmak);
            } catch (Exception ignore) {
            }

            try {
                String registerType = jsonObject.get("registerType").toString();
                activity.appConfig.setRegisterType(registerType);
            } catch (Exception ignore) {
            }

            try {
                String supportText = jsonObject.get("supportText").toString();
                activity.appConfig.setSupportText(supportText);
            } catch (Exception ignore) {
            }

            try {
                // about and aboutID share one try. If aboutID is missing, about has already been
                // saved when the catch runs, so the pair can be left mismatched.
                activity.appConfig.setAbout(jsonObject.get("about").toString());
                activity.appConfig.setAboutId(jsonObject.get("aboutID").toString());
            } catch (Exception ignore) {
            }

            try {
                // Same pairing as above: rules is saved even when rulesID is absent.
                activity.appConfig.setRules(jsonObject.get("rules").toString());
                activity.appConfig.setRulesId(jsonObject.get("rulesID").toString());
            } catch (Exception ignore) {
            }

            try {

                String welcome = jsonObject.get("drawer_welcome").toString();
                activity.appConfig.setDrawerWelcome(welcome);
            } catch (Exception ignore) {
            }

            try {

                // All four post type and taxonomy keys share one try, so a missing key stops the
                // rest. For example, if blog_taxonomy is absent, blog_post_type is saved but
                // neither shop key is.
                String blogType = jsonObject.get("blog_post_type").toString();
                activity.appConfig.setBlogPostType(blogType);
                String blogTaxonomy = jsonObject.get("blog_taxonomy").toString();
                activity.appConfig.setBlogTaxonomy(blogTaxonomy);
                String shopType = jsonObject.get("shop_post_type").toString();
                activity.appConfig.setShopPostType(shopType);
                String shopTaxonomy = jsonObject.get("shop_taxonomy").toString();
                activity.appConfig.setShopTaxonomy(shopTaxonomy);
            } catch (Exception err) {
            }

            try {
                // Each social link key below is read on its own, so any subset may be present.
                String facebook = jsonObject.get("facebook").toString();
                activity.appConfig.setFacebook(facebook);
            } catch (Exception ignore) {
            }
            try {
                String youtube = jsonObject.get("youtube").toString();
                activity.appConfig.setYoutube(youtube);
            } catch (Exception ignore) {
            }
            try {
                String instagram = jsonObject.get("instagram").toString();
                activity.appConfig.setInstagram(instagram);
            } catch (Exception ignore) {
            }
            try {
                String whatsapp = jsonObject.get("whats").toString();
                activity.appConfig.setWhatsapp(whatsapp);
            } catch (Exception ignore) {
            }
            try {
                String twitter = jsonObject.get("twitter").toString();
                activity.appConfig.setTwitter(twitter);
            } catch (Exception ignore) {
            }
            try {
                String telegram = jsonObject.get("telegram").toString();
                activity.appConfig.setTelegram(telegram);
            } catch (Exception ignore) {
            }
            try {
                String aparat = jsonObject.get("aparat").toString();
                activity.appConfig.setAparat(aparat);
            } catch (Exception ignore) {
            }
            try {
                String linkedin = jsonObject.get("linkedin").toString();
                activity.appConfig.setLinkedin(linkedin);
            } catch (Exception ignore) {
            }

            try {
                // The update check needs versionCode, versionLink and isForce all present and
                // versionCode parseable as an integer; otherwise no dialog is prepared.
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                String versionCode = jsonObject.get("versionCode").toString();
                String versionLink = jsonObject.get("versionLink").toString();
                String isForce = jsonObject.get("isForce").toString();
                // Only a versionCode above 26 prepares a dialog, so "27" does and "26" does not. A
                // non-numeric value throws NumberFormatException into the ignoring catch.
                if (Integer.parseInt(versionCode) > 26) {
                    dialog.setTitle(activity.getString(R.string.update));
                    if (isForce.equalsIgnoreCase("true")) {
                        dialog.setMessage(activity.getString(R.string.should_update));
                        // A forced update cannot be dismissed by back or an outside tap, and it
                        // gets no cancel button.
                        dialog.setCancelable(false);
                    } else {
                        dialog.setMessage(activity.getString(R.string.new_update_available));
                        // Only an optional update gets a cancel button, wired to
                        // SkipUpdateClickListener with the full reply so the config can still be
                        // applied.
                        dialog.setNegativeButton(activity.getString(R.string.cancel),
                                new SkipUpdateClickListener(this, jsonObject));
                    }
                    // Both kinds get an update button that opens versionLink through
                    // OpenUpdateLinkClickListener.
                    dialog.setPositiveButton(activity.getString(R.string.update),
                            new OpenUpdateLinkClickListener(this, versionLink));
                    // The dialog is only built here, not shown. It is kept in pendingUpdateDialog,
                    // which the skip button clears again.
                    activity.pendingUpdateDialog = dialog;
                }
            } catch (Exception ignore) {
            }

            try {
                String isWoo = jsonObject.get("woocommerce_enable").toString();
                // Any text other than "true", in any letter case, such as "1", turns shop features
                // off, while a missing key keeps the previous setting.
                if (isWoo.equalsIgnoreCase("true")) {
                    activity.appConfig.setWooEnabled(true);
                } else {
                    activity.appConfig.setWooEnabled(false);
                }
            } catch (Exception ignore) {
            }

            try {
                String wallet = jsonObject.get("woo_wallet_active").toString();
                activity.appConfig.setWooWalletActive(wallet);
            } catch (Exception ignore) {
            }

            try {
                String currency = jsonObject.get("currency").toString();
                activity.appConfig.setCurrency(currency);
            } catch (Exception ignore) {
            }

            try {
                // Stored as raw text; the cart checkout compares it with "yes", ignoring case.
                String guestCheckout = jsonObject.get("guest_checkout").toString();
                activity.appConfig.setGuestCheckout(guestCheckout);
            } catch (Exception ignore) {
            }

            try {
                String display = jsonObject.get("blog_display").toString();
                // An empty string or "false" in any case keeps the previous blog display, so
                // "grid" would be stored but "FALSE" would not.
                if (!display.equalsIgnoreCase("") && !display.equalsIgnoreCase("false")) {
                    activity.appConfig.setBlogDisplay(display);
                }
            } catch (Exception ignore) {
            }

            try {
                String status = jsonObject.get("blog_status").toString();
                activity.appConfig.setBlogStatus(status);
            } catch (Exception ignore) {
            }
            try {
                String blogPublishDate = jsonObject.get("blog_publish_date").toString();
                activity.appConfig.setBlogPublishDate(blogPublishDate);
            } catch (Exception ignore) {
            }
            try {
                String design = jsonObject.get("design_blog").toString();
                activity.appConfig.setDesignBlog(design);
            } catch (Exception ignore) {
            }
            try {
                String posterShop = jsonObject.get("poster_shop").toString();
                activity.appConfig.setPosterShop(posterShop);
            } catch (Exception ignore) {
            }
            try {
                String posterBlog = jsonObject.get("poster_blog").toString();
                activity.appConfig.setPosterBlog(posterBlog);
            } catch (Exception ignore) {
            }

            try {
                // tax and transport are stored as JSON objects; a value that is not an object
                // throws and is skipped.
                JSONObject tax = jsonObject.getJSONObject("tax");
                activity.appConfig.setTax(tax);
            } catch (Exception ignore) {
            }

            try {
                JSONObject transport = jsonObject.getJSONObject("transport");
                activity.appConfig.setTransport(transport);
            } catch (Exception ignore) {
            }


            try {
                // applyConfig runs with the full reply before shop_status, cart_toolbar,
                // default_img, shop_display and single_shop are saved below. Any of those it reads
                // from appConfig still hold their earlier values, and any exception it throws is
                // swallowed here.
                activity.applyConfig(jsonObject);
            } catch (Exception ignore) {
            }

            try {
                String shopStatus = jsonObject.get("shop_status").toString();
                activity.appConfig.setShopStatus(shopStatus);
            } catch (Exception ignore) {
            }

            try {
                String cartToolbar = jsonObject.get("cart_toolbar").toString();
                activity.appConfig.setCartToolbar(cartToolbar);
            } catch (Exception ignore) {
            }

            try {
                String defaultImage = jsonObject.get("default_img").toString();
                activity.appConfig.setDefaultImage(defaultImage);
            } catch (Exception ignore) {
            }

            try {
                String display = jsonObject.get("shop_display").toString();
                // Same filter as blog_display: empty or "false" keeps the earlier shop display.
                if (!display.equalsIgnoreCase("") && !display.equalsIgnoreCase("false")) {
                    activity.appConfig.setShopDisplay(display);
                }
            } catch (Exception ignore) {
            }
            try {
                String single_shop = jsonObject.get("single_shop").toString();
                activity.appConfig.setSingleShop(single_shop);
            } catch (Exception ignore) {
            }

        } catch (JSONException e) {
            // Reached only when the reply itself cannot be parsed, so no setting has changed at
            // this point.
            e.printStackTrace();
            Toast.makeText(activity, activity.getResources().getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
            // The retry view's action is a SplashProgressHideRunnable, which hides the error and
            // loading views.
            activity.showRetryView(new SplashProgressHideRunnable(this));
        }

    }
}
