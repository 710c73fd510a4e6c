// Stand-in for the content SDK's server (not available): a loopback HTTP server (JDK) over a generated catalog of
// videos, albums with episodes and authors; pages, scenes and placeholder media (URLs carry a "?"); the SDK's settings.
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
import java.util.HashMap;
import java.util.Map;

public class DPContentServer {
    private static final int VIDEOS = 40;
    private static final int EPISODES = 12;
    /** A 1x1 grey PNG. */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1,
            8, 0, 0, 0, 0, 0x3a, 0x7e, (byte) 0x9b, 0x55, 0, 0, 0, 10, 'I', 'D', 'A', 'T', 8, (byte) 0xd7, 99, 104, 0, 0, 0, (byte) 0x82,
            0, (byte) 0x81, (byte) 0xdd, 0x43, 0x6a, (byte) 0xf4, 0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 0x42, 0x60, (byte) 0x82};
    /** The SDK's settings it answers (keys named as AdConfig's fields); a host fills them before DPSdk.init. */
    public final JSONObject settings = new JSONObject();
    private HttpServer server;
    private String base;
    private int requestCount;

    /** Starts on 127.0.0.1 at an ephemeral port; returns the base address. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/dp/feed", ex -> answer(ex, () -> feed(query(ex))));
        server.createContext("/dp/episodes", ex -> answer(ex, () -> episodes(query(ex))));
        server.createContext("/dp/settings", ex -> answer(ex, () -> settings));
        server.createContext("/media/", ex -> {
            byte[] body = ex.getRequestURI().getPath().endsWith(".png") ? PNG : new byte[64];
            ex.getResponseHeaders().add("Content-Type", body == PNG ? "image/png" : "video/mp4");
            send(ex, 200, body);
        });
        server.start();
        return base;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public synchronized int getRequestCount() {
        return requestCount;
    }

    private interface Body {
        JSONObject get() throws JSONException;
    }

    private void answer(HttpExchange ex, Body body) throws IOException {
        synchronized (this) {
            requestCount++;
        }
        try {
            send(ex, 200, body.get().toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | RuntimeException e) {
            send(ex, 400, ("{\"ret\":400,\"msg\":\"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static int intOf(Map<String, String> q, String key, int def) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    /** Videos of a scene, page by page; every 7th video is an album of episodes. */
    private JSONObject feed(Map<String, String> q) throws JSONException {
        int page = intOf(q, "page", 0);
        int count = intOf(q, "count", 10);
        String scene = q.get("scene") == null ? "" : q.get("scene");
        JSONArray data = new JSONArray();
        for (int i = page * count; i < Math.min(VIDEOS, (page + 1) * count); i++) {
            data.put(video(1000 + i, "视频" + (i + 1) + (scene.isEmpty() ? "" : " · " + scene), 15 + i % 10, i % 7 == 6));
        }
        return page(data, (page + 1) * count < VIDEOS);
    }

    private JSONObject episodes(Map<String, String> q) throws JSONException {
        long album = Long.parseLong(q.get("group_id"));
        int page = intOf(q, "page", 0);
        int count = intOf(q, "count", 5);
        JSONArray data = new JSONArray();
        for (int i = page * count; i < Math.min(EPISODES, (page + 1) * count); i++) {
            data.put(video(album * 100 + i + 1, "第" + (i + 1) + "集", 20, false));
        }
        return page(data, (page + 1) * count < EPISODES).put("total", EPISODES);
    }

    private JSONObject page(JSONArray data, boolean hasMore) throws JSONException {
        return new JSONObject().put("ret", 0).put("msg", "success").put("req_id", "req" + requestCount)
                .put("has_more", hasMore).put("data", data);
    }

    private JSONObject video(long id, String title, int seconds, boolean album) throws JSONException {
        return new JSONObject().put("group_id", id).put("title", title).put("duration", seconds)
                .put("cover_url", base + "/media/cover" + id + ".png?v=1")
                .put("video_url", base + "/media/video" + id + ".mp4?duration=" + seconds * 1000)
                .put("comment_count", (int) (id % 97)).put("watch_count", (int) (id % 1000) * 13)
                .put("content_type", album ? 3 : 0).put("episode_count", album ? EPISODES : 0)
                .put("author", new JSONObject().put("id", "u" + id % 9).put("name", "作者" + id % 9)
                        .put("avatar", base + "/media/avatar" + id % 9 + ".png?v=1"));
    }
}
