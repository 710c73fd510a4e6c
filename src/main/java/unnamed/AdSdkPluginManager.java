/*
 * Checks whether the current ad SDK version is allowed by testing it against inclusive version
 * ranges stored in the "dpsdk_global_settings" store, and reads whether that store marks plugin
 * mode. One lazily created instance holds the store handle and the blocklist. isAdSdkAllowed
 * parses that list on its first call and uses compareVersion for each range check.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.utils.AdSdkUtils;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 插件管理类
 */
public class AdSdkPluginManager {

    private SPUtils spUtils;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile AdSdkPluginManager instance;
    /**
     * Stays null until the first isAdSdkAllowed call and is then kept, so later changes to the
     * stored setting are not read again by this instance.
     */
    private List<String> blockList = null;

    private AdSdkPluginManager() {
        initSpUtils();
    }

    public static AdSdkPluginManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkPluginManager.class) {
                if (instance == null) {
                    instance = new AdSdkPluginManager();
                }
            }
        }

        return instance;
    }

    private void initSpUtils() {
        spUtils = SPUtils.getInstance("dpsdk_global_settings");
    }

    /**
     * 广告插件是否能用：当前广告SDK版本落在黑名单的任一范围内（含两端）时不可用，
     * 黑名单从本地设置中读取。
     */
    public boolean isAdSdkAllowed() {
        // 获取插件version
        String adSdkVersion = AdSdkUtils.getVersion();
        LG.d("DPSdkInstance", "ad sdk version = " + adSdkVersion);
        if (TextUtils.isEmpty(adSdkVersion)) return false;

        try {
            // 如果为空说明从来没有取过，从sp中获取，如果sp中也没有，则转成空的对象
            if (blockList == null) {
                blockList = new ArrayList<>();
                String value = SPUtils.getInstance("dpsdk_global_settings")
                        .getString("plugin_adsdk_blocklist", "");
                LG.d("DPSdkInstance", "block List :" + value);
                JSONArray arrValue = JSON.buildArr(value);
                if (arrValue != null) {
                    for (int i = 0; i < arrValue.length(); i++) {
                        //usage：1.3.1-1.3.3
                        blockList.add(arrValue.optString(i));
                    }
                }
            }

            // Each entry must have the form "low-high". An entry with no dash makes strArr[1]
            // throw, and the catch turns that into false. Example: version 1.3.2 against
            // 1.3.1-1.3.3 compares as 1 and -1, so the method returns false.
            for (String item : blockList) {
                // 拆分成两个部分
                String[] strArr = item.split("-");
                // 如果在前后范围之内（含两端）则不允许使用
                if (compareVersion(adSdkVersion, strArr[0]) >= 0 && compareVersion(adSdkVersion, strArr[1]) <= 0) {
                    return false;
                }
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            LG.d("DPSdkInstance", "check failed, message = " + e.getMessage());
            return false;
        }
    }

    /**
     * Compares dot-separated parts from left to right and pads the shorter version with "0", so
     * 1.3 equals 1.3.0. Numeric parts compare as numbers (1.10 is greater than 1.9), and a part
     * that is not a number falls back to string order.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Integer.compare(Integer.parseInt(x), Integer.parseInt(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) return c;
        }
        return 0;
    }

    public boolean isPluginMode() {
        return spUtils.getInt("plugin_mode", 0) == 1; // 0-内置 1-插件
    }
}
