// Stand-in for the app's own server (not in the first commit): a loopback HTTP server over one data file.
package com.garrilix.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers the client calls of unnamed.ApiClient from one JSON data file (default
 * stubs/com/garrilix/server/callshow-data.json, or the system property callshow.server.data).
 * Every reply is {"code":0,"msg":"ok","result":...}; a bad request gets code 1, an unknown path 404.
 * Lists page by (page, ps); a page past the end answers retcode "2000". Favourites, coins and
 * withdraw records are kept per user ("uid") in memory. Media under /media/ are generated
 * placeholders; every media URL carries a "?".
 */
public class CallShowServer {
    public static final String DEFAULT_DATA = "stubs/com/garrilix/server/callshow-data.json";
    private static final int GOLD_PER_YUAN = 10000;

    private final JsonObject data;
    private final Gson gson = new Gson();
    private final Map<String, LinkedHashMap<String, JsonObject>> favourites = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private int guests = 1000;
    private HttpServer http;
    private String base;

    private static class User {
        int gold;
        boolean redTaken;
        String phone;
        String code;
        boolean wxBound;
        boolean aliBound;
        final JsonArray records = new JsonArray();
    }

    public CallShowServer() throws IOException {
        this(Paths.get(System.getProperty("callshow.server.data", DEFAULT_DATA)));
    }

    public CallShowServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) and returns the base URL, ending in "/". */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "callshow-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return base;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    public String getBaseUrl() {
        return base;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/media/")) {
                send(ex, 200, mediaType(path), media(path));
                return;
            }
            if (path.startsWith("/page/")) {
                String html = "<html><body><h3>" + path.substring(6) + "</h3></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = params(ex);
            Object result;
            synchronized (this) {
                result = api(path.substring(1), p, user(p.get("uid")));
            }
            if (result == NOT_FOUND) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.addProperty("msg", "ok");
            reply.add("result", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
            send(ex, 200, "application/json; charset=utf-8", expand(reply.toString()).getBytes(StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            String reply = "{\"code\":1,\"msg\":" + gson.toJson(String.valueOf(e.getMessage())) + "}";
            send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Object NOT_FOUND = new Object();
    private final java.security.SecureRandom random = new java.security.SecureRandom();

    private Object api(String call, Map<String, String> p, User u) {
        String uid = p.getOrDefault("uid", "");
        switch (call) {
            case "video/types":
            case "sound/types":
                return typesReply(arr(call.startsWith("video") ? "videoTypes" : "soundTypes"), p);
            case "video/list":
                return page(withStore(filter(arr("videos"), need(p, "id")), uid), p);
            case "video/store": {
                JsonObject v = JsonParser.parseString(need(p, "vedio_data")).getAsJsonObject();
                String id = v.get("id").getAsString();
                JsonObject stored = find(arr("videos"), id);
                if (stored == null) throw new IllegalArgumentException("no video " + id);
                if (favourites.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(id, stored) == null) {
                    stored.addProperty("store_num", intOf(stored, "store_num") + 1 + "");
                }
                return idReply(id);
            }
            case "video/unstore": {
                String id = need(p, "vedio_id");
                JsonObject v = favourites.computeIfAbsent(uid, k -> new LinkedHashMap<>()).remove(id);
                if (v != null) v.addProperty("store_num", Math.max(0, intOf(v, "store_num") - 1) + "");
                return idReply(id);
            }
            case "video/collects": {
                JsonArray st = new JsonArray();
                for (JsonObject v : favourites.getOrDefault(uid, new LinkedHashMap<>()).values()) {
                    JsonObject d = v.deepCopy();
                    d.add("storeNum", d.remove("store_num"));
                    JsonObject row = new JsonObject();
                    row.addProperty("vedioId", v.get("id").getAsString());
                    row.add("vedioData", d);
                    st.add(row);
                }
                JsonObject r = new JsonObject();
                r.add("st", st);
                return r;
            }
            case "sound/list":
                return page(filter(arr("sounds"), need(p, "id")), p);
            case "sound/search": {
                String word = need(p, "word").trim().toLowerCase(Locale.ROOT);
                JsonArray hits = new JsonArray();
                for (JsonElement e : arr("sounds")) {
                    String title = e.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT);
                    if (!word.isEmpty() && title.contains(word)) hits.add(e);
                }
                return listReply("1000", hits);
            }
            case "sound/hot": {
                JsonObject d = new JsonObject();
                d.add("data", arr("hotWords"));
                JsonObject r = new JsonObject();
                r.add("data", d);
                return r;
            }
            case "user/info":
            case "user/tool": {
                JsonObject r = new JsonObject();
                r.addProperty("isVivo", data.get("isVivo").getAsBoolean());
                r.add("aboutList", arr(call.equals("user/info") ? "aboutList" : "toolAboutList"));
                return r;
            }
            case "user/guest": {
                JsonObject r = new JsonObject();
                r.addProperty("guestId", uid.isEmpty() ? "g" + (++guests) : uid);
                return r;
            }
            case "app/version": {
                JsonObject v = data.getAsJsonObject("version");
                return intOf(v, "version") > Integer.parseInt(need(p, "version")) ? v : JsonNull.INSTANCE;
            }
            case "app/config":
                return data.getAsJsonObject("config");
            case "coin/page": {
                JsonObject c = data.getAsJsonObject("coins");
                JsonObject r = new JsonObject();
                r.addProperty("gold", u.gold);
                int left = intOf(c, "withdrawGold") - u.gold;
                r.addProperty("gl_tixian", left > 0 ? "再赚<font color='#FF3B30'>" + left + "</font>金币可提现" : "可以提现啦");
                r.addProperty("zj_time", intOf(c, "timerSeconds"));
                r.addProperty("zq_tap_num", "0".equals(p.get("tapNum")) && !u.redTaken ? 1 : 0);
                return r;
            }
            case "coin/red":
                if (u.redTaken) throw new IllegalArgumentException("red packet taken");
                u.redTaken = true;
                return gold(u, intOf(data.getAsJsonObject("coins"), "redGold"));
            case "coin/reward":
                return gold(u, intOf(data.getAsJsonObject("coins"), "rewardGold"));
            case "coin/slide":
                return gold(u, intOf(data.getAsJsonObject("coins"), "slideGold"));
            case "withdraw/info": {
                JsonObject r = data.getAsJsonObject("withdraw").deepCopy();
                r.addProperty("glTixianYuan", String.valueOf((double) u.gold / GOLD_PER_YUAN));
                r.addProperty("wxIsBn", String.valueOf(u.wxBound));
                r.addProperty("zfIsBn", String.valueOf(u.aliBound));
                return r;
            }
            case "withdraw/bind": {
                String type = need(p, "type");
                if ("1".equals(type)) u.wxBound = true; else u.aliBound = true;
                JsonObject r = new JsonObject();
                r.addProperty("bind", "1".equals(type) ? "isBindWechat" : "isBindAlipay");
                return r;
            }
            case "withdraw/verify": {
                JsonObject r = new JsonObject();
                r.addProperty("result", !need(p, "token").isEmpty());
                return r;
            }
            case "withdraw/alipay": {
                JsonObject r = new JsonObject();
                r.addProperty("orderInfo", "apiname=com.alipay.account.auth&app_id=standin&target_id=" + uid);
                return r;
            }
            case "withdraw/submit": {
                JsonObject item = find(data.getAsJsonObject("withdraw").getAsJsonArray("lList"), need(p, "id"));
                if (item == null) throw new IllegalArgumentException("no item");
                double money = item.get("money").getAsDouble();
                int cost = (int) Math.round(money * GOLD_PER_YUAN);
                if (cost > u.gold) throw new IllegalArgumentException("金币不足");
                JsonObject r = new JsonObject();
                r.addProperty("id", "w" + (u.records.size() + 1));
                r.addProperty("money", money);
                r.addProperty("status", "审核中");
                if ("2".equals(p.get("step"))) {
                    u.gold -= cost;
                    r.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
                    r.addProperty("type", p.getOrDefault("type", "1"));
                    u.records.add(r);
                }
                return r;
            }
            case "withdraw/records": {
                JsonObject r = new JsonObject();
                r.add("records", u.records);
                return r;
            }
            case "sms/send":
                u.code = need(p, "phone").length() == 11 ? String.valueOf(1000 + random.nextInt(9000)) : null;
                if (u.code == null) throw new IllegalArgumentException("bad phone");
                System.out.println("SMS to " + p.get("phone") + ": 验证码 " + u.code); // the text the user reads
                return idReply(p.get("phone"));
            case "sms/bind":
                if (u.code == null || !u.code.equals(need(p, "code"))) throw new IllegalArgumentException("验证码错误");
                u.phone = p.get("phone");
                return idReply(u.phone);
            case "ad/report":
                return idReply(p.getOrDefault("ritId", ""));
            default:
                return NOT_FOUND;
        }
    }

    private JsonObject typesReply(JsonArray cols, Map<String, String> p) {
        int ps = Integer.parseInt(p.getOrDefault("ps", "12"));
        int px = Integer.parseInt(p.getOrDefault("px", "0"));
        JsonArray out = new JsonArray();
        for (int i = px * ps; i < cols.size() && i < (px + 1) * ps; i++) out.add(cols.get(i));
        JsonObject d2 = new JsonObject();
        d2.add("cols", out);
        JsonObject d = new JsonObject();
        d.add("data", d2);
        JsonObject r = new JsonObject();
        r.add("data", d);
        return r;
    }

    private JsonObject page(JsonArray all, Map<String, String> p) {
        int page = Integer.parseInt(need(p, "page"));
        int ps = Integer.parseInt(need(p, "ps"));
        if (page < 0 || ps <= 0) throw new IllegalArgumentException("bad page");
        JsonArray out = new JsonArray();
        for (int i = page * ps; i < all.size() && i < (page + 1) * ps; i++) out.add(all.get(i));
        // An empty first page is an empty list, not the end of one.
        return listReply(out.size() == 0 && page > 0 ? "2000" : "1000", out);
    }

    private JsonObject listReply(String retcode, JsonArray list) {
        JsonObject d = new JsonObject();
        d.addProperty("retcode", retcode);
        d.add("data", list);
        JsonObject r = new JsonObject();
        r.add("data", d);
        return r;
    }

    private JsonArray filter(JsonArray all, String typeId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (typeId.equals(e.getAsJsonObject().get("type_id").getAsString())) out.add(e);
        }
        return out;
    }

    private JsonArray withStore(JsonArray list, String uid) {
        Map<String, JsonObject> fav = favourites.getOrDefault(uid, new LinkedHashMap<>());
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("is_store", fav.containsKey(v.get("id").getAsString()) ? "1" : "0");
            out.add(v);
        }
        return out;
    }

    private JsonObject gold(User u, int add) {
        u.gold += add;
        JsonObject r = new JsonObject();
        r.addProperty("gold", add);
        return r;
    }

    private JsonObject idReply(String id) {
        JsonObject r = new JsonObject();
        r.addProperty("vedio_id", id);
        return r;
    }

    private User user(String uid) {
        return users.computeIfAbsent(uid == null ? "" : uid, k -> new User());
    }

    private JsonArray arr(String key) {
        return data.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static int intOf(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(o.get(key).getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null) throw new IllegalArgumentException("missing " + key);
        return v;
    }

    private String expand(String json) {
        return json.replace("{base}", base);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) return;
        for (String kv : form.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String mediaType(String path) {
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".mp3")) return "audio/mpeg";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** Generated placeholders: a bare mp4 header, silent mp3 frames, a one-colour png, a small apk. */
    static byte[] media(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (path.endsWith(".mp4")) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
            out.write(new byte[]{0, 0, 0, 8, 'm', 'd', 'a', 't'});
        } else if (path.endsWith(".mp3")) {
            for (int f = 0; f < 20; f++) {
                byte[] frame = new byte[417];
                frame[0] = (byte) 0xFF;
                frame[1] = (byte) 0xFB;
                frame[2] = (byte) 0x90;
                frame[3] = (byte) 0x64;
                out.write(frame);
            }
        } else if (path.endsWith(".png")) {
            png(out, Math.abs(path.hashCode()) & 0xFFFFFF);
        } else if (path.endsWith(".apk")) {
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write("placeholder".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } else {
            out.write(path.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static void png(ByteArrayOutputStream out, int rgb) throws IOException {
        int w = 9, h = 16;
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        ihdr.write(new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int o = y * (1 + w * 3) + 1 + x * 3;
                raw[o] = (byte) (rgb >> 16);
                raw[o + 1] = (byte) (rgb >> 8);
                raw[o + 2] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[1024];
        int n = d.deflate(buf);
        byte[] z = new byte[n];
        System.arraycopy(buf, 0, z, 0, n);
        chunk(out, "IDAT", z);
        chunk(out, "IEND", new byte[0]);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        out.write(new byte[]{(byte) (body.length >> 24), (byte) (body.length >> 16), (byte) (body.length >> 8), (byte) body.length});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
