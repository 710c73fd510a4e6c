package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the settings server (host set by setHost) for the video settings with the params last sent,
 * off the main thread; the answer goes to the SettingsClient on the main thread.
 */
public class SettingsRequestManager {
    public static final String PARAMS = "params";
    private static SettingsRequestManager instance;
    private static String host;
    static SettingsClient client;
    private Map<String, Object> params = new HashMap<>();
    private boolean enabled = true;

    public static synchronized SettingsRequestManager getInstance(Context context) {
        if (instance == null) instance = new SettingsRequestManager();
        return instance;
    }

    public static void setHost(String settingsHost) {
        host = settingsHost;
    }

    @SuppressWarnings("unchecked")
    public void send(Map<String, Object> settingsParams) {
        Object p = settingsParams.get(PARAMS);
        if (p instanceof Map) params = new HashMap<>((Map<String, Object>) p);
    }

    /** Whether the settings refresh on their own (this client asks only when requestSettings is called). */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void requestSettings(boolean reset) {
        Uri.Builder uri = Uri.parse("http://" + host + "/vod/settings/v1").buildUpon();
        for (Map.Entry<String, Object> e : params.entrySet()) uri.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        if (reset) uri.appendQueryParameter("reset", "1");
        String url = uri.build().toString();
        Handler main = new Handler(Looper.getMainLooper());
        ThreadUtils.execute(() -> {
            JSONObject answer = fetch(url);
            main.post(() -> {
                if (client != null) client.onResponse(answer);
            });
        });
    }

    private static JSONObject fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return new JSONObject(out.toString("UTF-8"));
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            LogHelper.log("SettingsRequestManager", "settings request failed: " + e);
            return null;
        }
    }
}
