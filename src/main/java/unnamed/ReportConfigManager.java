/*
 * Holds named report configurations in a static concurrent map and answers each setting by name.
 * Every getter falls back to the built-in default when the name is empty or unregistered. The
 * default is stored under "default" at class load, so that key resolves to it until putConfig
 * replaces the entry.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

@SuppressWarnings("all")
public class ReportConfigManager {

    /**
     * The fallback object is read from this field, not from the map, so replacing the "default"
     * key changes only lookups made by that exact name.
     */
    private static ReportConfig defaultConfig = new DefaultReportConfig();

    private static ConcurrentHashMap<String, ReportConfig> configs = new ConcurrentHashMap<>();

    static {
        configs.put("default", defaultConfig);
    }

    /**
     * 失败的重试次数，base = 次数
     */
    public static int getFailRepeatCount(String name) {
        // No method removes entries and null configs are rejected, so the second get cannot return
        // null once the first found a config.
        if (TextUtils.isEmpty(name) || configs.get(name) == null) {
            return defaultConfig.reportFailRepeatCount();
        }
        return configs.get(name).reportFailRepeatCount();
    }

    /**
     * 上报个数，base=个数
     */
    public static int getReportCount(String name) {
        if (TextUtils.isEmpty(name) || configs.get(name) == null) {
            return defaultConfig.reportCount();
        }
        return configs.get(name).reportCount();
    }

    /**
     * 乘以 1000 后的结果 单位为：毫秒。 base = 秒
     */
    public static int getFailRepeatBaseTimeMillis(String name) {
        int baseTimeSeconds;

        if (TextUtils.isEmpty(name) || configs.get(name) == null) {
            baseTimeSeconds = defaultConfig.reportFailRepeatBaseTime();
        } else {
            baseTimeSeconds = configs.get(name).reportFailRepeatBaseTime();
        }
        //  转化为毫秒
        return baseTimeSeconds * 1000;
    }

    public static int getReportInterval(String name) {
        if (TextUtils.isEmpty(name) || configs.get(name) == null) {
            return defaultConfig.reportInterval();
        }
        return configs.get(name).reportInterval();
    }

    /**
     * 上报头
     */
    public static JSONObject getReportJsonHeader(String name) {
        if (TextUtils.isEmpty(name) || configs.get(name) == null) {
            return defaultConfig.reportJsonHeaderInfo();
        }
        return configs.get(name).reportJsonHeaderInfo();
    }

    /**
     * A null config is ignored and the existing entry is kept; a repeated key replaces the old
     * config. ConcurrentHashMap rejects a null key with NullPointerException.
     */
    public static void putConfig(String key, ReportConfig config) {
        if (config == null) {
            return;
        }
        configs.put(key, config);
    }

    /**
     * The given url is passed through to the chosen config, which builds the list.
     */
    public static List<String> getReportUrls(String key, String url) {
        if (TextUtils.isEmpty(key) || configs.get(key) == null) {
            return defaultConfig.reportUrl(url);
        }
        return configs.get(key).reportUrl(url);
    }

    public static boolean getRemoveSwitch(String key) {
        if (TextUtils.isEmpty(key) || configs.get(key) == null) {
            return defaultConfig.getRemoveSwitch();
        }
        return configs.get(key).getRemoveSwitch();
    }
}
