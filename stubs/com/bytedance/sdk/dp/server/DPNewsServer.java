// Stand-in for the content SDK's news server (not available): a loopback HTTP server (JDK) with a generated
// news feed per category, page by page (articles of each image style, videos, small videos, ad slots, a
// banner and a pinned item on the first page), placeholder images (URLs carry a "?"), and the user's
// followed accounts with follow / unfollow.
package com.bytedance.sdk.dp.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.TreeSet;

public class DPNewsServer {
    public static final int PAGES = 3;
    public static final int PAGE_SIZE = 8;
    /** A 1x1 grey PNG. */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1,
            8, 0, 0, 0, 0, 0x3a, 0x7e, (byte) 0x9b, 0x55, 0, 0, 0, 10, 'I', 'D', 'A', 'T', 8, (byte) 0xd7, 99, 104, 0, 0, 0, (byte) 0x82,
            0, (byte) 0x81, (byte) 0xdd, 0x43, 0x6a, (byte) 0xf4, 0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 0x42, 0x60, (byte) 0x82};
    /** The SDK's settings it answers (keys named as AdConfig's fields); a host fills them before DPSdk.init. */
    public final JSONObject settings = new JSONObject();
    private HttpServer server;
    private String base;
    private int feedRequests;
    /** Accounts the user follows now. */
    private final Set<String> follows = new TreeSet<>();

    /** Starts on 127.0.0.1 at an ephemeral port; returns the base address. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/dp/news/feed", ex -> {
            synchronized (this) {
                feedRequests++;
            }
            byte[] body;
            int code = 200;
            try {
                body = feed(param(ex, "category", "__all__"), Integer.parseInt(param(ex, "page", "0")))
                        .toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException | RuntimeException e) {
                code = 400;
                body = ("{\"msg\":\"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8);
            }
            send(ex, code, "application/json", body);
        });
        server.createContext("/dp/settings", ex -> send(ex, 200, "application/json", settings.toString().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/media/", ex -> send(ex, 200, "image/png", PNG));
        for (int i = 1; i <= 6; i++) {
            follows.add("user_" + i);
        }
        server.createContext("/dp/user/follow_list", ex -> send(ex, 200, "application/json", followList()));
        server.createContext("/open/follow", ex -> send(ex, 200, "application/json", follow(ex, true)));
        server.createContext("/open/unfollow", ex -> send(ex, 200, "application/json", follow(ex, false)));
        server.start();
        return base;
    }

    public synchronized int getFeedRequests() {
        return feedRequests;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private synchronized byte[] followList() {
        JSONArray data = new JSONArray();
        try {
            for (String id : follows) {
                data.put(new JSONObject().put("user_id", id).put("name", "作者 " + id.substring(5))
                        .put("avatar_url", base + "/media/" + id + ".png?a=1").put("is_follow", true));
            }
            return new JSONObject().put("ret", 0).put("data", data).put("has_more", false).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follow / unfollow the form's to_user_id. */
    private synchronized byte[] follow(HttpExchange ex, boolean follow) throws IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String id = value(form, "to_user_id", "");
        try {
            JSONObject answer = new JSONObject();
            if (id.isEmpty()) {
                answer.put("ret", 1).put("msg", "to_user_id missing");
            } else {
                if (follow) {
                    follows.add(id);
                } else {
                    follows.remove(id);
                }
                answer.put("ret", 0).put("data", new JSONObject().put("user_id", id).put("is_follow", follow));
            }
            return answer.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the user follows the account now. */
    public synchronized boolean isFollowed(String id) {
        return follows.contains(id);
    }

    private static String param(HttpExchange ex, String key, String def) {
        return value(ex.getRequestURI().getRawQuery(), key, def);
    }

    private static String value(String q, String key, String def) {
        for (String pair : q == null ? new String[0] : q.split("&")) {
            if (pair.startsWith(key + "=")) {
                return URLDecoder.decode(pair.substring(key.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return def;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Row i of a page: 0 no image, 1 small image, 2 big image, 3 three images, 4 video, 5 small video
     * (type 49), 6 ad slot (type 1871), 7 small image; page 0 adds a pinned item and a banner in front.
     */
    private JSONObject feed(String category, int page) throws JSONException {
        JSONArray data = new JSONArray();
        if (page == 0) {
            data.put(item(category, 1, 0).put("stick", true));
            JSONArray banner = new JSONArray();
            for (int i = 0; i < 3; i++) {
                banner.put(item(category, 2 + i, 2));
            }
            data.put(new JSONObject().put("banner", banner));
        }
        for (int i = 0; i < PAGE_SIZE; i++) {
            data.put(item(category, 10 + page * PAGE_SIZE + i, i));
        }
        return new JSONObject().put("data", data).put("has_more", page + 1 < PAGES);
    }

    private JSONObject item(String category, int n, int kind) throws JSONException {
        // group ids have the content server's 19 digits
        long id = 7_000_000_000_000_000_000L + Math.abs((long) category.hashCode()) % 100000 * 1000 + n;
        JSONObject item = new JSONObject().put("group_id", id).put("category_name", category)
                .put("title", category + " 新闻 " + n).put("source", "来源" + (n % 5 + 1))
                .put("filter_words", new JSONArray().put("看过了").put("内容质量差").put("不想看：来源" + (n % 5 + 1)));
        int images = kind == 0 || kind == 6 ? 0 : kind == 3 ? 3 : 1;
        JSONArray list = new JSONArray();
        for (int i = 0; i < images; i++) {
            list.put(new JSONObject().put("url", base + "/media/" + id + "_" + i + ".png?w=320").put("title", "图" + i));
        }
        item.put("image_list", list);
        item.put("image_type", kind == 7 ? 1 : Math.min(kind, 3));
        if (kind == 4 || kind == 5) {
            item.put("has_video", true).put("video_duration", 30 + n % 200).put("image_type", 1);
        }
        item.put("cell_type", kind == 5 ? 49 : kind == 6 ? 1871 : 0);
        return item;
    }
}
