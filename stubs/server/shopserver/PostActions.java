/*
 * Part of the shop server stand-in: a single post or product (getSinglePost), its comments
 * (getComments) and sending a comment (insertComment). Comments live in each post's "comments".
 */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.Map;

class PostActions implements Actions {
    final ShopData data;

    /** Adds what these actions need to the catalogue: comments, rating settings, audio, variations. */
    PostActions(ShopData data) {
        this.data = data;
        // Every post is seeded with open comments and one fixed sample comment. Products also get
        // a rating of 4 and required ratings, and other posts get one audio link, so these fields
        // are made up here rather than read from a site.
        try {
            for (JSONObject p : data.posts) {
                p.put("comment_status", "open");
                p.put("comments", new JSONArray().put(new JSONObject().put("author", "مریم")
                        .put("date", "2024-02-01").put("content", "نظر درباره " + p.getString("title"))
                        .put("rating", p.getString("post_type").equals("product") ? "4" : "")));
                if (p.getString("post_type").equals("product")) {
                    p.put("rating_enabled", "yes").put("rating_required", "yes");
                } else {
                    p.put("audios", new JSONArray().put(new JSONObject().put("title", "صوت " + p.getString("title"))
                            .put("url", data.base + "audio/" + p.getString("id") + ".mp3")));
                }
            }
            data.find("103").put("variations", new JSONArray()
                    .put(variation("1031", "300000", "250000", "true", "قرمز"))
                    .put(variation("1032", "320000", "", "false", "آبی")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject variation(String id, String regular, String sale, String onSale, String color) throws Exception {
        return new JSONObject().put("variation_id", id).put("regular_price", regular).put("sale_price", sale)
                .put("isOnSale", onSale).put("attr", new JSONArray().put(new JSONObject().put("name", "رنگ").put("option", color)));
    }

    @Override
    public String handle(String action, Map<String, String> form) throws Exception {
        if ("getSinglePost".equals(action)) {
            // A JSON array holding the post when id and post_type match, else empty.
            JSONObject post = data.find(form.get("postId"));
            JSONArray reply = new JSONArray();
            if (post != null && post.getString("post_type").equals(form.get("post_type"))) {
                reply.put(post);
            }
            return reply.toString();
        }
        if ("getComments".equals(action)) {
            JSONObject post = data.find(form.get("postId"));
            return post == null ? "[]" : post.getJSONArray("comments").toString();
        }
        if ("insertComment".equals(action)) {
            // Refused for an unknown post or one whose comments are closed.
            JSONObject post = data.find(form.get("postId"));
            if (post == null || !post.getString("comment_status").equals("open")) {
                return "{\"status\":\"false\"}";
            }
            String author = form.getOrDefault("userNumber", "");
            post.getJSONArray("comments").put(new JSONObject().put("author", author.isEmpty() ? form.get("userId") : author)
                    .put("date", LocalDate.now().toString()).put("content", form.get("comment"))
                    .put("rating", form.getOrDefault("rating", "")));
            return "{\"status\":\"true\"}";
        }
        return null;
    }
}
