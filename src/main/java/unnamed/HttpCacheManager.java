/*
 * Lazily created singleton that holds one shared OkHttpClient and a Handler on the main looper.
 * init must run before getCache is used; it builds the client with a 20 MB disk cache, 15-second
 * connect and 25-second read/write timeouts, the TNC interceptor and the caller's interceptors.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.pangrowthsdk.luckycat.repackage.AcceptAllHostnameVerifier;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Singleton holding the HTTP client and a main-thread handler
 */
public class HttpCacheManager {
    private static volatile HttpCacheManager instance;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient cache;

    private HttpCacheManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static HttpCacheManager getInstance() {
        if (instance == null) {
            synchronized (HttpCacheManager.class) {
                if (instance == null) {
                    instance = new HttpCacheManager();
                }
            }
        }
        return instance;
    }

    public static CacheBuilder createBuilder() {
        return new CacheBuilder();
    }

    public void init(List<Interceptor> interceptors) {
        File cacheDir = com.bytedance.sdk.dp.utils.uf57
                .അ(InnerManager.getContext());

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 20 MB disk cache
        builder.cache(new Cache(cacheDir, 20L * 1024 * 1024));
        builder.protocols(Protocols.protocols);
        builder.sslSocketFactory(new NetworkInterceptor(), NetworkInterceptor.DEFAULT);

        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.hostnameVerifier(AcceptAllHostnameVerifier.INSTANCE);
        builder.addInterceptor(TncInterceptor.create());
        builder.readTimeout(25L, TimeUnit.SECONDS);
        builder.writeTimeout(25L, TimeUnit.SECONDS);

        // Caller interceptors are added after the TNC interceptor, in list order.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        // Each call builds a new client and replaces the previous one.
        cache = builder.build();
    }

    /**
     * Returns null until init has run.
     */
    public OkHttpClient getCache() {
        return cache;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
}
