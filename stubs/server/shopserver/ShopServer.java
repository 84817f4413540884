/*
 * Stand-in for the shop site's server and its licence checker, which cannot be had here: a small
 * HTTP server on 127.0.0.1 that answers the app's POST forms (field "action") from its own data.
 * The licence checker path always refuses.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
    private static ShopServer shared;

    public final ShopData data = new ShopData();
    final List<Actions> actions = new ArrayList<>();
    private final HttpServer http;

    public ShopServer(int port) throws IOException {
        actions.add(new ShellActions(data));
        actions.add(new CatalogActions(data));
        actions.add(new PostActions(data));
        actions.add(new AccountActions(data));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new FormHandler(this));
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** The port of a HOST_ADDRESS of the form host[:port]/path/ (80 without one). */
    public static int portOf(String hostAddress) {
        Matcher m = Pattern.compile("^[^/:]+:(\\d+)").matcher(hostAddress);
        return m.find() ? Integer.parseInt(m.group(1)) : 80;
    }

    /** One server for the whole test run, on the port of the app's HOST_ADDRESS. */
    public static synchronized ShopServer shared(String hostAddress) throws IOException {
        if (shared == null) {
            shared = new ShopServer(portOf(hostAddress));
        }
        return shared;
    }

    public void stop() {
        http.stop(0);
    }

    String answer(String path, Map<String, String> form) throws Exception {
        if (path.startsWith("/license")) {
            return "{\"status\":\"false\"}";
        }
        String action = form.get("action");
        for (Actions a : actions) {
            String reply = a.handle(action, form);
            if (reply != null) {
                return reply;
            }
        }
        return null;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Runs the server alone, on the port of HOST_ADDRESS in src/main/res/values/strings.xml. */
    public static void main(String[] args) throws IOException {
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"HOST_ADDRESS\">([^<]+)<").matcher(strings);
        int port = m.find() ? portOf(m.group(1)) : 8765;
        new ShopServer(port);
        System.out.println("shop server stand-in on 127.0.0.1:" + port);
    }

    static class FormHandler implements HttpHandler {
        final ShopServer server;

        FormHandler(ShopServer server) {
            this.server = server;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            byte[] reply;
            int status = 200;
            String type = "application/json; charset=utf-8";
            try {
                if (path.startsWith("/img/")) {
                    reply = server.data.image(path.substring(5));
                    type = "image/png";
                } else {
                    String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                    Map<String, String> form = parseForm(body);
                    form.putAll(parseForm(exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery()));
                    String text = server.answer(path, form);
                    if (text == null) {
                        status = 404;
                        text = "{\"status\":\"unknown action\"}";
                    }
                    System.out.println("[server] " + form.get("action") + " -> " + (text.length() > 160 ? text.substring(0, 160) + "…" : text));
                    reply = text.getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                status = 500;
                reply = ("{\"status\":\"error\",\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
