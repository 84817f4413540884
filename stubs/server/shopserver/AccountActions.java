/* Part of the shop server stand-in: accounts (SMS and e-mail login, register, lost password),
 * the profile, addresses, wallet, orders and downloads of each user. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class AccountActions implements Actions {
    static final String[] ADDRESS_KEYS = {"first_name", "last_name", "company", "address_1", "address_2", "city", "state", "postcode", "phone", "email"};

    final ShopData data;
    final Random random = new Random();
    /** Users by id: number, email, password, name, family, display_name, billing, shipping, wallet, orders, downloads. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** The last code sent to each number (printed instead of an SMS). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Actions that answer HTTP 500 while listed here. */
    public final Set<String> failing = new HashSet<>();

    AccountActions(ShopData data) {
        this.data = data;
        // Accounts live only in these in-memory maps and are rebuilt by reset() whenever the
        // object is built, so nothing a test registers outlives this server object, unlike a shop
        // whose users are kept in its database.
        reset();
    }

    /** The account actions of a running server. */
    public static AccountActions of(ShopServer server) {
        for (Actions a : server.actions) {
            if (a instanceof AccountActions) {
                return (AccountActions) a;
            }
        }
        return null;
    }

    /** Back to the two sample users, no codes sent, nothing failing. */
    public synchronized void reset() {
        users.clear();
        smsCodes.clear();
        failing.clear();
        try {
            JSONObject sara = user("09121111111", "user@example.com", "secret1");
            sara.put("name", "سارا").put("family", "احمدی").put("display_name", "سارا").put("wallet", "250000");
            JSONObject billing = sara.getJSONObject("billing");
            billing.put("first_name", "سارا").put("last_name", "احمدی").put("address_1", "خیابان آزادی")
                    .put("city", "تهران").put("state", "تهران").put("postcode", "1234567890")
                    .put("phone", "09121111111").put("email", "user@example.com");
            JSONObject p1 = data.find("101");
            JSONObject p4 = data.find("104");
            sara.getJSONArray("orders")
                    .put(new JSONObject().put("id", "1002").put("date", "2024-02-10").put("status", "در حال انجام").put("total", p4.getString("regular_price")))
                    .put(new JSONObject().put("id", "1001").put("date", "2024-02-01").put("status", "تکمیل شده").put("total", p1.getString("regular_price")));
            sara.getJSONArray("downloads").put(new JSONObject().put("download_name", "راهنما").put("product_name", p4.getString("title"))
                    .put("product_id", "104").put("url", data.base + "files/p104.pdf"));
            user("", "empty@example.com", "secret2");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JSONObject user(String number, String email, String password) throws Exception {
        JSONObject billing = new JSONObject();
        JSONObject shipping = new JSONObject();
        for (String k : ADDRESS_KEYS) {
            billing.put(k, "");
            shipping.put(k, "");
        }
        String id = String.valueOf(users.size() + 1);
        JSONObject u = new JSONObject().put("id", id).put("number", number).put("email", email).put("password", password)
                .put("name", "").put("family", "").put("display_name", "").put("wallet", "0")
                .put("billing", billing).put("shipping", shipping).put("orders", new JSONArray()).put("downloads", new JSONArray());
        users.put(id, u);
        return u;
    }

    /** The user whose number or e-mail is the given name, or null. */
    JSONObject find(String name) {
        for (JSONObject u : users.values()) {
            if (name.length() > 0 && (name.equals(u.optString("number")) || name.equalsIgnoreCase(u.optString("email")))) {
                return u;
            }
        }
        return null;
    }

    static String state(JSONObject u) throws Exception {
        return new JSONObject().put("state", true).put("userId", u.getString("id")).toString();
    }

    static String refused(String msg) throws Exception {
        return new JSONObject().put("state", false).put("msg", msg).toString();
    }

    @Override
    public synchronized String handle(String action, Map<String, String> form) throws Exception {
        if (action != null && failing.contains(action)) {
            throw new IllegalStateException(action + " is down");
        }
        String username = form.getOrDefault("username", "");
        JSONObject user = users.get(form.getOrDefault("userId", ""));
        if (action == null) {
            return null;
        }
        switch (action) {
            case "sendRegisterSms": {
                if (!username.matches("\\d{9,}")) {
                    return refused("شماره موبایل درست نیست");
                }
                // Each code has four digits, from 1000 to 9999, and is only printed to standard
                // output, with no SMS sent, so a test reads it back from smsCodes.
                String code = String.valueOf(1000 + random.nextInt(9000));
                smsCodes.put(username, code);
                System.out.println("[sms] code " + code + " to " + username);
                return new JSONObject().put("state", true).put("exist", find(username) != null).toString();
            }
            case "checkTokenValidation":
                return new JSONObject().put("status", form.getOrDefault("code", "").equals(smsCodes.get(form.get("number")))).toString();
            case "loginUser": {
                JSONObject u = find(username);
                if (u == null || !form.getOrDefault("code", "").equals(smsCodes.get(username))) {
                    return refused("کد درست نیست");
                }
                return state(u);
            }
            case "registerUser":
                if (!form.getOrDefault("code", "").equals(smsCodes.get(username))) {
                    return refused("کد درست نیست");
                }
                if (find(username) != null) {
                    return refused("این شماره پیش‌تر عضو شده است");
                }
                return state(user(username, "", form.getOrDefault("password", "")));
            case "loginByEmail": {
                JSONObject u = find(username);
                if (u == null || u.getString("password").isEmpty() || !u.getString("password").equals(form.get("password"))) {
                    return refused("نام کاربری یا رمز عبور درست نیست");
                }
                return state(u);
            }
            case "registerByEmail": {
                String email = form.getOrDefault("email", "");
                if (find(email) != null) {
                    return refused("این ایمیل پیش‌تر عضو شده است");
                }
                return state(user("", email, form.getOrDefault("password", "")));
            }
            case "lostPassword": {
                JSONObject u = find(username);
                if (u == null) {
                    return refused("کاربری با این نام پیدا نشد");
                }
                // The new password has six digits, from 100000 to 999999, is stored as plain text
                // in the user's JSON and is only printed, not delivered to the user's phone or
                // mailbox.
                String password = String.valueOf(100000 + random.nextInt(900000));
                u.put("password", password);
                System.out.println("[sms] new password " + password + " to " + u.getString("number") + " / " + u.getString("email"));
                return new JSONObject().put("state", true).toString();
            }
            case "getProfileDetails":
                if (user == null) {
                    return "{\"status\":\"false\"}";
                }
                return new JSONObject().put("status", "true").put("email", user.getString("email")).put("name", user.getString("name"))
                        .put("family", user.getString("family")).put("display_name", user.getString("display_name")).toString();
            case "setProfileDetails":
                if (user == null) {
                    return "{\"status\":\"false\"}";
                }
                for (String k : new String[]{"name", "family", "email", "display_name"}) {
                    user.put(k, form.getOrDefault(k, ""));
                }
                return "{\"status\":\"true\"}";
            case "getAddress":
                if (user == null) {
                    return "{\"status\":\"false\"}";
                }
                return user.getJSONObject("shipping".equals(form.get("type")) ? "shipping" : "billing").toString();
            case "setAddresses": {
                if (user == null) {
                    return "{\"status\":\"false\"}";
                }
                JSONObject sent = new JSONObject(form.getOrDefault("json", "{}"));
                JSONObject address = user.getJSONObject("shipping".equals(sent.optString("type")) ? "shipping" : "billing");
                for (String k : ADDRESS_KEYS) {
                    address.put(k, sent.optString(k, ""));
                }
                return "{\"status\":\"true\"}";
            }
            case "getWallet":
                return new JSONObject().put("status", "true").put("amount", user == null ? "0" : user.getString("wallet")).toString();
            case "getOrders":
                return user == null ? "[]" : user.getJSONArray("orders").toString();
            case "getDownloads":
                return user == null ? "[]" : user.getJSONArray("downloads").toString();
            default:
                return null;
        }
    }
}
