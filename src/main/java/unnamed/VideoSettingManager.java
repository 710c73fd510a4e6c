/*
 * Singleton that sends app and library info to a settings request manager and passes the returned
 * settings JSON to registered callbacks. scheduleFetch starts setup 3 s later on the main thread.
 * fetchSettings may wait for a device id, then initialize creates the instance, sends app info and
 * requests settings with reset. On notification code 0, oNotify caches the client's settings and
 * calls each listener, and addListener replays the cached JSON to callbacks that register later.
 * The static listeners and cache are guarded by the class lock.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pandora.common.env.Env;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoSettingManager implements SettingsListener {
    private static VideoSettingManager instance = null;
    private static String TAG = "TTVideoSettingManager";

    private SettingsClient settingsClient;

    private static ArrayList<SettingsUpdateCallback> listeners = new ArrayList<>();

    private static JSONObject cachedSettings = null;
    private Context context = null;

    private SettingsRequestManager requestManager;

    private VideoSettingManager(Context context) {
        this.context = context;
        requestManager = SettingsRequestManager.getInstance(context);
        // The host comes from AppConfig, with a fixed fallback when the key is absent.
        SettingsRequestManager.setHost(AppConfig.INSTANCE.getString("KEY_VOD_SETTINGS_HOST", "vod-settings.example"));
        try {
            settingsClient = SettingsClient.create(this.context);
            settingsClient.setAsync(false);
            settingsClient.setListener(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendParams(Map<String, Object> params) {
        HashMap<String, Object> settingsParams = new HashMap<>();
        settingsParams.put(SettingsRequestManager.PARAMS, params);
        requestManager.send(settingsParams);
    }

    /**
     * The instance must exist first, because collectAppInfo and updateConfig do nothing while it
     * is null.
     */
    private static void initialize(Context context) {
        VideoSettingManager.getInstance(context);
        VideoSettingManager.collectAppInfo();
        VideoSettingManager.updateConfig(true);
    }

    public static void scheduleFetch() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                VideoSettingManager.fetchSettings(Env.getApplicationContext());
            }
        }, 3000L);
    }

    public static void addListener(SettingsUpdateCallback callback) {
        synchronized (VideoSettingManager.class) {
            // A known cache is replayed even to a callback that is already registered. Replay and
            // registration share oNotify's lock, so an update cannot fall between them.
            if (VideoSettingManager.cachedSettings != null) {
                callback.onUpdated(VideoSettingManager.cachedSettings);
            }
            if (VideoSettingManager.listeners != null && !VideoSettingManager.listeners.contains(callback)) {
                VideoSettingManager.listeners.add(callback);
            }
        }
    }

    /**
     * Each dotted part multiplies the total by 100 and adds itself. For example, "1.2.3" gives 1 →
     * 102 → 10203. A string of only dots gives 0, and a non-numeric part throws
     * NumberFormatException.
     */
    private static int parseVersion(String versionString) {
        if (versionString == null || versionString.isEmpty()) {
            return 0;
        } else {
            String[] versions = versionString.split("\\.");
            if (versions.length <= 0) {
                return 0;
            }
            int version = 0;
            for (int i = 0; i < versions.length; i++) {
                if (i == 0) {
                    version = Integer.parseInt(versions[i]);
                } else {
                    version = version * 100 + Integer.parseInt(versions[i]);
                }
            }
            return version;
        }
    }

    /**
     * Created lazily. Only the first caller's context is kept, and later contexts are ignored.
     */
    public static synchronized VideoSettingManager getInstance(Context context) {
        if (VideoSettingManager.instance == null) {
            VideoSettingManager.instance = new VideoSettingManager(context);
        }

        return VideoSettingManager.instance;
    }

    /**
     * Update Settings.
     */
    public static void updateConfig(boolean reset) {
        // Does nothing before getInstance. Otherwise it disables the request manager, then
        // requests settings with the reset flag.
        VideoSettingManager instance = VideoSettingManager.instance;
        if (null != instance) {
            instance.requestManager.setEnabled(false);
            instance.requestManager.requestSettings(reset);
        }
    }

    private static void fetchSettings(Context context) {
        // With no app log client this initialises at once. With a client but no device id yet, it
        // installs a listener that initialises once the id is there.
        if (Env.getAppLogClient() == null) {
            initialize(context);
            return;
        }

        if (TextUtils.isEmpty(Env.getAppLogClient().getDeviceId())) {
            Env.getAppLogClient().setAppLogListener(new AppLogListener() {
                @Override
                public void onDeviceIdReady(String deviceId) {
                    initialize(context);
                }
            });
        } else {
            initialize(context);
        }
    }

    private static void collectAppInfo() {
        if (VideoSettingManager.instance == null) {
            return;
        }
        final Map<String, Object> params = new HashMap<>();

        // A null or non-numeric app id throws here, and the exception leaves collectAppInfo before
        // anything is sent.
        params.put("aid", Long.parseLong(Env.getAppID()));
        params.put("app_name", Env.getAppName());

        if (Env.getAppLogClient() != null) {
            String deviceId = Env.getAppLogClient().getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                params.put("device_id", deviceId);
            }
        }
        // Only the two region values compared here add a region; any other region sends no region
        // field.
        if (Env.getAppRegion() != null) {
            if (Env.getAppRegion().equals("china")) {
                params.put("region", "cn-north-1");
            } else if (Env.getAppRegion().equals("amercia")) {
                params.put("region", "us-east-1");
            }
        }
        // Each library's static VERSION_NAME is read by reflection and stored as the integer from
        // parseVersion. A missing class, a missing field or an unparsable version skips that
        // library silently.
        for (LibraryVersions.VersionEntry entry : LibraryVersions.libraryVersions) {
            try {
                Class clazz = Class.forName(entry.packageName + "." + entry.className);
                Field field = clazz.getField("VERSION_NAME");
                field.setAccessible(true);
                String versionName = (String) field.get(null);
                if (!TextUtils.isEmpty(versionName)) {
                    params.put(entry.versionKey, parseVersion(versionName));
                }
            } catch (Exception e) {
            }
        }

        VideoSettingManager.instance.sendParams(params);
    }

    @Override
    public void oNotify(int code) {
        // Only code 0 acts. A null settings object still replaces the cache, and then no callbacks
        // run.
        if (code == 0) {
            synchronized (VideoSettingManager.class) {
                JSONObject settings = settingsClient.settings;
                VideoSettingManager.cachedSettings = settings;
                if (settings == null) {
                    return;
                }
                LogHelper.log(TAG, "settings update json:" + settings.toString());
                if (listeners == null) {
                    return;
                }

                // Callbacks run while the class lock is held, in the order they were registered.
                for (SettingsUpdateCallback callback : listeners) {
                    callback.onUpdated(settings);
                }
            }
        }
    }
}
