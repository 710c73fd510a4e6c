package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.utils.InnerManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Singleton holding the HTTP client and a main-thread handler
 */
public class HttpCacheManager {
    /**
     * volatile is needed for the double-checked locking in getInstance. Without it, another thread
     * could see a partly built instance.
     */
    private static volatile HttpCacheManager instance;
    /**
     * Bound to the main looper, so work posted here runs on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private com.bytedance.sdk.dp.proguard.bu.u153b cache;

    private HttpCacheManager() {
    }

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

    /**
     * Each call builds a new client and replaces the previous one; getCache returns null until the
     * first call. A null list fails in the loop.
     */
    public void init(List<com.bytedance.sdk.dp.proguard.bu.u23a> interceptors) {
        File cacheDir = com.bytedance.sdk.dp.utils.uf57
                .അ(InnerManager.getContext());

        com.bytedance.sdk.dp.proguard.bu.u153b.u17a5 builder = new com.bytedance.sdk.dp.proguard.bu.u153b.u17a5();
        // 20 MB disk cache
        builder.ឥ(new com.bytedance.sdk.dp.proguard.bu.ub1f(cacheDir, 20L * 1024 * 1024));
        builder.ჱ(Protocols.protocols);
        builder.ፁ(new NetworkInterceptor(), NetworkInterceptor.DEFAULT);

        builder.അ(15L, TimeUnit.SECONDS);
        builder.ឮ(SslFactory.create());
        builder.ᚏ(TncInterceptor.create());
        builder.ଟ(25L, TimeUnit.SECONDS);
        builder.Ꭿ(25L, TimeUnit.SECONDS);

        // The caller's interceptors go through the same builder call as TncInterceptor.create(),
        // after it and in list order.
        for (com.bytedance.sdk.dp.proguard.bu.u23a interceptor : interceptors) {
            builder.ᚏ(interceptor);
        }
        cache = builder.བྷ();
    }

    public com.bytedance.sdk.dp.proguard.bu.u153b getCache() {
        return cache;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
}
