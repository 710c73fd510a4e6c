// Stand-in for the content SDK's server (signed open APIs): dislike, user profile, follow and unfollow, on loopback.
package com.bytedance.sdk.dp.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each request must carry signature = SHA-1 of (nonce, secure key, timestamp) sorted and joined, plus
 * timestamp, nonce, partner, access_token and sdk_version; otherwise ret 1001.
 */
public class ContentApiServer {
    private static final List<String> SIGNED = Arrays.asList("signature", "timestamp", "nonce", "partner", "access_token", "sdk_version");
    private final String secureKey;
    private final HttpServer server;
    private final List<Map<String, String>> dislikes = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> following = ConcurrentHashMap.newKeySet();
    private volatile JSONObject profile = new JSONObject();

    public ContentApiServer(String secureKey, int port) throws IOException {
        this.secureKey = secureKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/open/", this::handle);
    }

    public ContentApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The profile fields answered by /open/user/profile (total_following_count is counted here). */
    public void setProfile(JSONObject profile) {
        this.profile = profile;
    }

    public List<Map<String, String>> getDislikes() {
        return dislikes;
    }

    public boolean isFollowing(String userId) {
        return following.contains(userId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            Map<String, String> params = readParams(exchange);
            String path = exchange.getRequestURI().getPath();
            if (!signed(params)) {
                answer = new JSONObject().put("ret", 1001).put("msg", "signature error");
            } else if (path.equals("/open/dislike")) {
                dislikes.add(params);
                answer = new JSONObject().put("ret", 0).put("msg", "");
            } else if (path.equals("/open/user/profile")) {
                answer = new JSONObject(profile.toString()).put("ret", 0).put("msg", "").put("total_following_count", following.size());
            } else if (path.equals("/open/follow") || path.equals("/open/unfollow")) {
                String userId = params.get("to_user_id");
                boolean follow = path.equals("/open/follow");
                if (follow) {
                    following.add(userId);
                } else {
                    following.remove(userId);
                }
                answer = new JSONObject().put("ret", 0).put("msg", "")
                        .put("data", new JSONObject().put("user_id", userId).put("is_follow", follow));
            } else {
                send(exchange, 404, "");
                return;
            }
            answer.put("req_id", UUID.randomUUID().toString());
        } catch (JSONException e) {
            send(exchange, 400, "");
            return;
        }
        send(exchange, 200, answer.toString());
    }

    private boolean signed(Map<String, String> params) {
        if (!params.keySet().containsAll(SIGNED)) {
            return false;
        }
        String[] parts = {params.get("nonce"), secureKey, params.get("timestamp")};
        Arrays.sort(parts);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(String.join("", parts).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equals(params.get("signature"));
        } catch (Exception e) {
            return false;
        }
    }

    /** A JSON object body or a form body, by Content-Type. */
    private static Map<String, String> readParams(HttpExchange exchange) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        String body = out.toString("UTF-8");
        Map<String, String> params = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json")) {
            JSONObject json = new JSONObject(body);
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, json.optString(key));
            }
        } else {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
