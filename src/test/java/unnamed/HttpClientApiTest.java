package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.sdk.adtnc.AdTNCSdk;
import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.bo.uec0;
import com.bytedance.sdk.dp.server.ContentApiServer;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpClientApiTest {
    private ContentApiServer api;
    private HttpServer plain;
    private final BlockingQueue<String> seen = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        InnerManager.setContext(RuntimeEnvironment.getApplication());
        DevInfo.sSecureKey = "secure-key";
        DevInfo.sPartner = "partner-1";
        TokenManager.getInstance().setAccessToken("token-1");
        api = new ContentApiServer("secure-key", 0).start();
        ApiUrls.setBaseUrl(api.getBaseUrl());
        // a plain server: records "path header" and answers by path
        plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        plain.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("X-Test"));
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.startsWith("/open/") ? "not json" : "ok").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.endsWith("/profile") ? 500 : 200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        plain.start();
    }

    @After
    public void tearDown() {
        api.stop();
        plain.stop(0);
    }

    private String plainUrl() {
        return "http://127.0.0.1:" + plain.getAddress().getPort();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void clientGoesThroughTncAndCallerInterceptors() throws Exception {
        HttpCacheManager.getInstance().init(Collections.singletonList(
                chain -> chain.proceed(chain.request().newBuilder().header("X-Test", "added").build())));
        OkHttpClient client = HttpCacheManager.getInstance().getCache();
        assertNotNull(client.cache());
        assertEquals(15_000, client.connectTimeoutMillis());
        assertEquals(25_000, client.readTimeoutMillis());
        AdTNCSdk.getInstance().setRule(plainUrl() + "/old/", plainUrl() + "/new/");
        try (Response response = client.newCall(new Request.Builder().url(plainUrl() + "/old/x").build()).execute()) {
            assertEquals("ok", response.body().string());
        }
        assertEquals("/new/x added", seen.poll());
        assertEquals(200, ((TNCResponse) AdTNCSdk.getInstance().getLastReport("YOUR_TNC_APP_ID")).code);
    }

    @Test
    public void sendsSignedDislikeAndFetchesProfile() throws Exception {
        AtomicReference<DislikeResponse> dislike = new AtomicReference<>();
        DislikeApi.sendDislike("hotsoon_video", 11L, 22L, new Callback<>(dislike));
        await(() -> dislike.get() != null);
        assertTrue(dislike.get().isSuccess());
        assertFalse(dislike.get().getReqId().isEmpty());
        Map<String, String> sent = api.getDislikes().get(0);
        assertEquals("22", sent.get("item_id"));
        assertEquals("partner-1", sent.get("partner"));
        assertEquals("token-1", sent.get("access_token"));
        assertEquals("3.7.0.1", sent.get("sdk_version"));

        api.setProfile(new JSONObject().put("name", "Ann").put("avator", "http://a/1.png").put("total_digg_count", 7));
        AtomicReference<UserProfile> profile = new AtomicReference<>();
        UserProfileRequest.fetchUserProfile(new Callback<>(profile));
        await(() -> profile.get() != null);
        assertEquals("Ann", profile.get().getName());
        assertEquals("http://a/1.png", profile.get().getAvatar());
        assertEquals(7, profile.get().getTotalDiggCount());
    }

    @Test
    public void failuresReachErrorCallback() throws Exception {
        DevInfo.sSecureKey = "wrong";       // the server refuses the signature
        AtomicReference<String> error = new AtomicReference<>();
        DislikeApi.sendDislike("s", 1L, 2L, new ErrorCallback<>(error));
        await(() -> error.get() != null);
        assertEquals("1001 signature error", error.get());

        ApiUrls.setBaseUrl(plainUrl());     // answers "not json" / HTTP 500
        error.set(null);
        DislikeApi.sendDislike("s", 1L, 2L, new ErrorCallback<>(error));
        await(() -> error.get() != null);
        assertEquals("-2 " + ErrorMessages.getMessage(-2), error.get());
        error.set(null);
        UserProfileRequest.fetchUserProfile(new ErrorCallback<>(error));
        await(() -> error.get() != null);
        assertTrue(error.get().startsWith("500 "));
    }

    @Test
    public void followAndUnfollowReachServerAndFailureRollsBack() throws Exception {
        FollowManager manager = FollowManager.getInstance();
        List<uec0> results = new ArrayList<>();
        EventBus.getInstance().register(task -> {
            if (task instanceof uec0) {
                results.add((uec0) task);
            }
        });
        manager.follow(0, "author-1", 25, "search");
        assertTrue(manager.isFollowed("author-1"));            // marked before the answer
        await(() -> !manager.isPending("author-1"));
        assertTrue(api.isFollowing("author-1"));
        assertTrue(manager.getCacheItem("author-1").isFollowed());
        ShadowLooper.idleMainLooper();
        assertTrue(results.get(0).success && "author-1".equals(results.get(0).id));
        manager.unfollow(0, "author-1", 25, "search");
        await(() -> !manager.isPending("author-1"));
        assertFalse(api.isFollowing("author-1"));
        assertFalse(manager.isFollowed("author-1"));

        api.stop();                                            // nothing answers now
        manager.follow(0, "author-2", 25, "search");
        await(() -> !manager.isPending("author-2"));
        assertFalse(manager.isFollowed("author-2"));
        assertEquals("关注失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timerStrategyTriggersWhenAppReturns() {
        int before = AdTNCSdk.getInstance().getConfigRequests();
        new TimerStrategy(RuntimeEnvironment::getApplication);
        Robolectric.buildActivity(Activity.class).create().start().stop();
        assertEquals(before, AdTNCSdk.getInstance().getConfigRequests());
        Robolectric.buildActivity(Activity.class).create().start();
        assertEquals(before + 1, AdTNCSdk.getInstance().getConfigRequests());
    }

    private static class Callback<T> implements ApiCallback<T> {
        private final AtomicReference<T> result;

        Callback(AtomicReference<T> result) {
            this.result = result;
        }

        @Override
        public void onSuccess(T value) {
            result.set(value);
        }

        @Override
        public void onError(int code, String msg, T value) {
            throw new AssertionError(code + " " + msg);
        }
    }

    private static class ErrorCallback<T> implements ApiCallback<T> {
        private final AtomicReference<String> error;

        ErrorCallback(AtomicReference<String> error) {
            this.error = error;
        }

        @Override
        public void onSuccess(T value) {
            throw new AssertionError("expected a failure");
        }

        @Override
        public void onError(int code, String msg, T value) {
            error.set(code + " " + msg);
        }
    }
}
