/* Part of the shop server stand-in: the catalogue's listings (getListingPosts, getArchivePosts)
 * and category trees (getShopCategories), computed from ShopData and the form. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CatalogActions implements Actions {
    static final int PAGE_SIZE = 10;

    final ShopData data;

    CatalogActions(ShopData data) {
        this.data = data;
    }

    @Override
    public String handle(String action, Map<String, String> form) throws Exception {
        if ("getShopCategories".equals(action)) {
            return new JSONObject().put("categories", tree(form.get("post_type"), form.get("taxonomy"), "0")).toString();
        }
        if ("getListingPosts".equals(action)) {
            return new JSONObject().put("response", page(form))
                    .put("categories", tree(form.get("post_type"), form.get("taxonomy"), "0")).toString();
        }
        if ("getArchivePosts".equals(action)) {
            return page(form).toString();
        }
        return null;
    }

    /** The flat category list of a taxonomy: product_cat for the shop, category for the blog. */
    JSONArray categories(String taxonomy) {
        if ("product_cat".equals(taxonomy)) {
            return data.shopCategories;
        }
        return "category".equals(taxonomy) ? data.blogCategories : new JSONArray();
    }

    /** The children of parent as {id, title, slug, image, count, children}; count includes sub-categories. */
    JSONArray tree(String postType, String taxonomy, String parent) throws Exception {
        JSONArray all = categories(taxonomy);
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("parent").equals(parent)) {
                int count = 0;
                Set<String> slugs = withChildren(all, c.getString("slug"));
                for (JSONObject p : data.posts) {
                    if (p.getString("post_type").equals(postType) && inAny(p, slugs)) {
                        count++;
                    }
                }
                out.put(new JSONObject().put("id", c.getString("id")).put("title", c.getString("name"))
                        .put("slug", c.getString("slug")).put("image", c.getString("image"))
                        .put("count", String.valueOf(count)).put("children", tree(postType, taxonomy, c.getString("id"))));
            }
        }
        return out;
    }

    /** A slug and the slugs of all categories under it, as WordPress term queries include them. */
    static Set<String> withChildren(JSONArray all, String slug) throws Exception {
        Set<String> slugs = new HashSet<>();
        slugs.add(slug);
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("slug").equals(slug)) {
                for (int j = 0; j < all.length(); j++) {
                    JSONObject child = all.getJSONObject(j);
                    if (child.getString("parent").equals(c.getString("id"))) {
                        slugs.addAll(withChildren(all, child.getString("slug")));
                    }
                }
            }
        }
        return slugs;
    }

    static boolean inAny(JSONObject post, Set<String> slugs) throws Exception {
        JSONArray cats = post.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            if (slugs.contains(cats.getString(i))) {
                return true;
            }
        }
        return false;
    }

    /** The price a product sells at: the sale price when it has one. */
    static long price(JSONObject p) {
        String sale = p.optString("sale_price");
        return Long.parseLong(sale.length() > 0 ? sale : p.optString("regular_price", "0"));
    }

    /** A price bound as the app sends it: digits with optional grouping commas; anything else is no bound. */
    static Long bound(String text) {
        String digits = text == null ? "" : text.replace(",", "").replace("٬", "").trim();
        return digits.matches("[0-9]+") ? Long.valueOf(digits) : null;
    }

    /**
     * One page of 10 posts of post_type, filtered by terms (comma-separated slugs, with their
     * sub-categories), search (in the title), low_price/high_price and in_stock=true (products
     * only), sorted by sort (date_desc by default, date_asc, cheap, expensive).
     */
    JSONArray page(Map<String, String> form) throws Exception {
        String postType = form.getOrDefault("post_type", "");
        boolean product = postType.equals("product");
        Set<String> terms = null;
        if (form.get("terms") != null && form.get("terms").length() > 0) {
            terms = new HashSet<>();
            for (String slug : Arrays.asList(form.get("terms").split(","))) {
                terms.addAll(withChildren(categories(form.get("taxonomy")), slug.trim()));
            }
        }
        String search = form.getOrDefault("search", "").toLowerCase();
        Long low = product ? bound(form.get("low_price")) : null;
        Long high = product ? bound(form.get("high_price")) : null;
        boolean inStockOnly = product && "true".equals(form.get("in_stock"));

        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : data.posts) {
            if (!p.getString("post_type").equals(postType)
                    || (terms != null && !inAny(p, terms))
                    || !p.getString("title").toLowerCase().contains(search)
                    || (low != null && price(p) < low)
                    || (high != null && price(p) > high)
                    || (inStockOnly && !p.getString("in_stock").equals("instock"))) {
                continue;
            }
            found.add(p);
        }
        String sort = form.getOrDefault("sort", "default");
        Comparator<JSONObject> byDate = Comparator.comparing(p -> p.optString("date") + p.optString("id"));
        if (sort.equals("date_asc")) {
            found.sort(byDate);
        } else if (product && sort.equals("cheap")) {
            found.sort(Comparator.comparingLong(CatalogActions::price));
        } else if (product && sort.equals("expensive")) {
            found.sort(Comparator.comparingLong(CatalogActions::price).reversed());
        } else {
            found.sort(byDate.reversed());
        }

        // The page number is held to at least 1, and a page past the end gives an empty array; for
        // example, 12 matches on page 2 return only items 10 and 11.
        int page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1")));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JSONObject p = found.get(i);
            JSONObject item = new JSONObject().put("id", p.getString("id")).put("title", p.getString("title"))
                    .put("date", p.getString("date")).put("human_diff", humanDiff(p.getString("date")))
                    .put("image", p.getString("image")).put("post_type", p.getString("post_type"));
            if (product) {
                item.put("regular_price", p.getString("regular_price")).put("sale_price", p.getString("sale_price"))
                        .put("special_offer", p.getString("special_offer")).put("in_stock", p.getString("in_stock"));
            }
            out.put(item);
        }
        return out;
    }

    /** e.g. "۳ روز پیش" for a date three days ago. */
    static String humanDiff(String date) {
        // Age is counted only in whole days, with each digit mapped to its Persian digit, so a
        // post 15 days old reads as ۱۵ followed by روز پیش.
        long days = ChronoUnit.DAYS.between(LocalDate.parse(date), LocalDate.now());
        StringBuilder text = new StringBuilder();
        for (char c : String.valueOf(days).toCharArray()) {
            text.append((char) ('۰' + (c - '0')));
        }
        return text + " روز پیش";
    }
}
