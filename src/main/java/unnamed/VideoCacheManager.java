package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The video pages' cache, one per app: a bound page's video is fetched in the background into the
 * app's cache folder; once complete the player is given the local file instead of the URL. A page
 * leaving the screen cancels its unfinished fetch.
 */
public class VideoCacheManager {
    private static VideoCacheManager instance;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final File dir;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Map<String, Future<?>> tasks = new ConcurrentHashMap<>();

    private VideoCacheManager(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        dir.mkdirs();
    }

    public static synchronized VideoCacheManager getInstance(Context context) {
        if (instance == null) instance = new VideoCacheManager(context);
        return instance;
    }

    public static VideoCacheManager create(Context context) {
        return getInstance(context);
    }

    private File fileOf(String url) {
        return new File(dir, Integer.toHexString(url.hashCode()) + "-" + url.length());
    }

    /** Starts fetching [url] unless it is cached or being fetched; [position] is the page's. */
    public void cache(String url, int position) {
        if (url == null || url.isEmpty() || fileOf(url).exists() || tasks.containsKey(url)) return;
        Future<?>[] self = new Future<?>[1];
        FutureTask<Void> task = new FutureTask<>(() -> {
            File part = new File(dir, fileOf(url).getName() + "-" + Thread.currentThread().getId() + ".part");
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            if (Thread.currentThread().isInterrupted()) return;
                            out.write(buf, 0, n);
                        }
                    }
                    part.renameTo(fileOf(url));
                }
            } catch (Exception e) {
                LogUtils.d("VideoCacheManager", "cache " + url + ": " + e);
            } finally {
                part.delete();
                tasks.remove(url, self[0]);
            }
        }, null);
        self[0] = task;
        if (tasks.putIfAbsent(url, task) != null) return;
        executor.execute(task);
    }

    /** Cancels the unfinished fetch of [url]; a complete file stays. */
    public void removeCache(String url) {
        if (url == null) return;
        Future<?> task = tasks.remove(url);
        if (task != null) task.cancel(true);
    }

    /** What the player should open: the cached file when complete, else the URL itself. */
    public String getProxyUrl(String url) {
        if (url == null) return null;
        File file = fileOf(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    /** Stops every fetch; the next getInstance starts afresh. */
    public void release() {
        executor.shutdownNow();
        tasks.clear();
        synchronized (VideoCacheManager.class) {
            if (instance == this) instance = null;
        }
    }
}
