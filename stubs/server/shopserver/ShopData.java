/* Part of the shop server stand-in: its catalogue (products, blog posts, categories) and images. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class ShopData {
    /** Every product and blog post; "post_type" is "product" or "post". */
    public final List<JSONObject> posts = new ArrayList<>();
    /** Shop categories (taxonomy product_cat) and blog categories (taxonomy category). */
    public final JSONArray shopCategories = new JSONArray();
    public final JSONArray blogCategories = new JSONArray();
    /** The site's address as the app reaches it, for links and image urls. */
    public String base = "http://127.0.0.1:8765/";

    public ShopData() {
        try {
            category(shopCategories, 1, "دیجیتال", "digital", 0);
            category(shopCategories, 2, "موبایل", "mobile", 1);
            category(shopCategories, 3, "لپ تاپ", "laptop", 1);
            category(shopCategories, 4, "کتاب", "books", 0);
            category(blogCategories, 11, "اخبار", "news", 0);
            category(blogCategories, 12, "آموزش", "learn", 0);
            String[] shopSlugs = {"mobile", "laptop", "books"};
            for (int i = 1; i <= 13; i++) {
                JSONObject p = post(100 + i, "product", "محصول " + i, shopSlugs[i % 3], i);
                p.put("regular_price", String.valueOf(100000 * i));
                p.put("sale_price", i % 2 == 0 ? String.valueOf(90000 * i) : "");
                p.put("in_stock", i % 4 == 0 ? "outofstock" : "instock");
                p.put("special_offer", i == 1 ? "yes" : "no");
                p.put("images", new JSONArray().put(img("p" + i + "a")).put(img("p" + i + "b")).put(img("p" + i + "c")));
                p.put("variations", new JSONArray());
            }
            for (int i = 1; i <= 12; i++) {
                post(200 + i, "post", "نوشته " + i, i % 2 == 0 ? "news" : "learn", i);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void category(JSONArray into, int id, String name, String slug, int parent) throws Exception {
        into.put(new JSONObject().put("id", String.valueOf(id)).put("name", name).put("slug", slug)
                .put("parent", String.valueOf(parent)).put("image", img("cat" + id)).put("count", "0"));
    }

    private JSONObject post(int id, String type, String title, String category, int day) throws Exception {
        JSONObject p = new JSONObject();
        p.put("id", String.valueOf(id)).put("post_type", type).put("title", title)
                .put("image", img("post" + id)).put("date", String.format("2024-01-%02d", day))
                .put("categories", new JSONArray().put(category))
                .put("content", "<p>متن " + title + "</p><img src=\"" + img("in" + id) + "\"/>");
        posts.add(p);
        return p;
    }

    public String img(String name) {
        return base + "img/" + name + ".png";
    }

    public JSONObject find(String id) {
        for (JSONObject p : posts) {
            if (p.optString("id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** A small solid PNG whose colour follows the name. */
    byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(name.hashCode() & 0xffffff);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
