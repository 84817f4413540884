/* Part of the shop server stand-in: the app's config (getConfig, read by the splash screen) and
 * the site's simple pages (getPage: about, rules, linked pages by id). */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShellActions implements Actions {
    final ShopData data;
    /** The config reply; tests may change a key (e.g. versionCode) and must put it back. */
    public final JSONObject config = new JSONObject();
    /** The pages by id: {id, title, content (HTML)}. */
    final Map<String, JSONObject> pages = new LinkedHashMap<>();

    ShellActions(ShopData data) {
        this.data = data;
        try {
            page("2", "درباره ما", "<h3>درباره فروشگاه</h3><p>فروشگاه نمونه از سال ۱۴۰۰ کالای دیجیتال و کتاب می‌فروشد.</p><img src=\"" + data.img("page2") + "\"/>");
            page("3", "قوانین و مقررات", "<h3>قوانین</h3><p>ارسال سفارش‌ها ظرف سه روز کاری انجام می‌شود.</p>");
            page("7", "راهنمای خرید", "<p>کالا را به سبد خرید بیفزایید و پرداخت کنید.</p>");
            // The config is a fixed set of sample values built once per server, so a key a test
            // changes stays changed for every later getConfig on that server until it is put back.
            config.put("appLogo", data.img("logo")).put("toolbarLogo", data.img("logo"))
                    .put("header_type", "first_type").put("search_in_header", "enable")
                    .put("main_page_bg", "eceff1").put("digits_sync", "false")
                    .put("drawer_background", data.img("drawer")).put("splashBackground", data.img("splash"))
                    .put("toolbarColor", "ffffff").put("toolbarTextColor", "263238")
                    .put("splashTextColor", "ffffff").put("splashColor", "1565c0")
                    .put("appName", "فروشگاه نمونه").put("font", "ir_yekan").put("appMotto", "خرید آسان")
                    .put("appColor", "1565c0").put("cheshmak", "").put("registerType", "sms")
                    .put("supportText", "پشتیبانی: <a href=\"tel:02112345678\">۰۲۱۱۲۳۴۵۶۷۸</a>")
                    .put("support_number", "02112345678")
                    .put("about", pages.get("2").getString("title")).put("aboutID", "2")
                    .put("rules", pages.get("3").getString("title")).put("rulesID", "3")
                    .put("drawer_welcome", "به فروشگاه نمونه خوش آمدید")
                    .put("blog_post_type", "post").put("blog_taxonomy", "category")
                    .put("shop_post_type", "product").put("shop_taxonomy", "product_cat")
                    .put("sidemenu_custom_links", new JSONArray().put(new JSONObject().put("title", "راهنمای خرید")
                            .put("image", data.img("link7")).put("value", data.base + "page/7/راهنمای خرید")))
                    .put("facebook", "").put("youtube", "").put("instagram", "https://instagram.com/sample.shop")
                    .put("whats", "").put("twitter", "").put("telegram", "https://t.me/sample_shop")
                    .put("aparat", "").put("linkedin", "")
                    .put("versionCode", "26").put("versionLink", data.base + "app.apk").put("isForce", "false")
                    .put("woocommerce_enable", "true").put("woo_wallet_active", "true")
                    .put("currency", "تومان").put("guest_checkout", "no")
                    .put("blog_display", "list").put("blog_status", "enable").put("blog_publish_date", "true")
                    .put("design_blog", "default").put("poster_shop", "").put("poster_blog", "")
                    .put("tax", new JSONObject().put("type", "percent_tax").put("percent", "9"))
                    .put("transport", new JSONObject().put("type", "constant_transport").put("constant", "30000"))
                    .put("shop_status", "enable").put("cart_toolbar", "enable").put("default_img", data.img("default"))
                    .put("shop_display", "grid").put("single_shop", "default")
                    .put("cart_without_login", "yes").put("trim_phone_prefix", "no")
                    .put("main_items", mainItems());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void page(String id, String title, String content) throws Exception {
        pages.put(id, new JSONObject().put("id", id).put("title", title).put("content", content));
    }

    /**
     * The home items: all products and all posts as archives, and a listing for each shop
     * category without sub-categories and each blog category.
     */
    private JSONArray mainItems() throws Exception {
        JSONArray items = new JSONArray();
        items.put(new JSONObject().put("title", "همه محصولات").put("type", "archive").put("isWoo", true).put("image", data.img("home_shop")));
        for (int i = 0; i < data.shopCategories.length(); i++) {
            JSONObject c = data.shopCategories.getJSONObject(i);
            if (!hasChildren(c.getString("id"))) {
                items.put(item(c, true));
            }
        }
        items.put(new JSONObject().put("title", "همه نوشته‌ها").put("type", "archive").put("isWoo", false).put("image", data.img("home_blog")));
        for (int i = 0; i < data.blogCategories.length(); i++) {
            items.put(item(data.blogCategories.getJSONObject(i), false));
        }
        return items;
    }

    private JSONObject item(JSONObject category, boolean isWoo) throws Exception {
        return new JSONObject().put("title", category.getString("name")).put("type", "listing").put("isWoo", isWoo)
                .put("term_slug", category.getString("slug")).put("image", category.getString("image"));
    }

    private boolean hasChildren(String id) throws Exception {
        for (int i = 0; i < data.shopCategories.length(); i++) {
            if (data.shopCategories.getJSONObject(i).getString("parent").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** The shell's actions of the given server, for tests that change the config. */
    public static ShellActions of(ShopServer server) {
        for (Actions a : server.actions) {
            if (a instanceof ShellActions) {
                return (ShellActions) a;
            }
        }
        return null;
    }

    @Override
    public String handle(String action, Map<String, String> form) throws Exception {
        if ("getConfig".equals(action)) {
            return config.toString();
        }
        if ("getPage".equals(action)) {
            JSONObject page = pages.get(form.get("pageId"));
            // An unknown pageId is answered with {"status":"false"} rather than an HTTP error.
            return page != null ? page.toString() : new JSONObject().put("status", "false").toString();
        }
        return null;
    }
}
