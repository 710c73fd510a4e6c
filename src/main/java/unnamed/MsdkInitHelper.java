/*
 * Starts the GMMediationAdSdk mediation SDK at most once while this class is loaded. buildAdConfig
 * gathers user segment data, app and device identity from AdContextProvider and SplashReloader,
 * GMPangleOption display settings and a privacy policy into a GMAdConfig. init passes that config
 * to GMMediationAdSdk.initialize behind a static flag, so repeat calls are skipped.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMLocation;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.garrilix.ad.msdk.AdContextProvider;
import com.garrilix.ad.msdk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsdkInitHelper {

    /**
     * Set only after initialize returns, so an exception from initialize leaves it false and the
     * next init call tries again.
     */
    private static boolean initialized = false;

    /**
     * The context argument is not read; every input comes from singletons or fixed literals, and a
     * new config is built on each call.
     */
    public static GMAdConfig buildAdConfig(Context context) {

        // Of the segment fields, only the user id and channel vary at run time; gender, age, value
        // group, sub-channel and the custom entries are fixed literals.
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        userInfoForSegment.setUserId(SplashReloader.getInstance().getUserId()); //用户id
        userInfoForSegment.setGender("male"); // 用户性别
        userInfoForSegment.setChannel(AdContextProvider.getInstance().getChannel()); // 渠道
        userInfoForSegment.setSubChannel("");// 子渠道标识
        userInfoForSegment.setAge(35); // 用户年龄
        userInfoForSegment.setUserValueGroup("msdk-demo-user-value-group"); // 用户分群
        // Raw Map of string keys to string values, passed to setCustomInfos as built.
        Map customMap = new HashMap<String, String>();
        customMap.put("aaaa", "test111");
        customMap.put("bbbb", "test222");
        userInfoForSegment.setCustomInfos(customMap); // 自定义map
        // Debug mode and ADN test mode both follow AdContextProvider.isDebug, and the device id
        // from AdContextProvider doubles as the publisher id.
        GMAdConfig.Builder builder = new GMAdConfig.Builder()
                // 穿山甲平台上的appId
                .setAppId(AppConfig.getAppId())
                // 穿山甲平台上的appName
                .setAppName(AdContextProvider.getInstance().getString(R.string.app_name))
                .setDebug(AdContextProvider.isDebug())
                .setPublisherDid(AdContextProvider.getInstance().getDeviceId())
                .setOpenAdnTest(AdContextProvider.isDebug())
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(false)
                        .setDirectDownloadNetworkType(4,3,5)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    @Override
                    public String getDevOaid() {
                        // The same device id serves as OAID; when it is null or empty, the call
                        // falls back to the GMPrivacyConfig default, and the value is logged on
                        // every call.
                        String oaid = AdContextProvider.getInstance().getDeviceId();
                        LogUtils.i("GMAdManagerHolder", "getDevOaid = " + oaid);
                        return TextUtils.isEmpty(oaid) ? super.getDevOaid() : oaid;
                    }

                    // Among the isCanUse flags only isCanUseOaid returns true; app list, Android
                    // ID, IMEI, location and MAC getters all return false or null.
                    @Override
                    public boolean appList() {
                        return false;
                    }

                    @Override
                    public String getAndroidId() {
                        return null;
                    }

                    @Override
                    public List<String> getAppList() {
                        return null;
                    }

                    @Override
                    public String getDevImei() {
                        return null;
                    }

                    @Override
                    public List<String> getDevImeis() {
                        return null;
                    }

                    @Override
                    public Location getLocation() {
                        return null;
                    }

                    @Override
                    public String getMacAddress() {
                        return null;
                    }

                    @Override
                    public GMLocation getTTLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseMacAddress() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseOaid() {
                        return true;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    // Personalized ads are not limited, and programmatic recommendation is
                    // reported as false.
                    @Override
                    public boolean isLimitPersonalAds() {
                        return false;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return false;
                    }
                })
                ;
        return builder.build();
    }

    /**
     * Safe to call repeatedly: it delegates to initOnce, and only the first call that completes
     * reaches the SDK.
     */
    public static void init(Context context) {
        initOnce(context);
    }

    private static void initOnce(@NonNull Context context) {
        if (!initialized) {
            // The config is built inside the guard, so later calls never rebuild it.
            GMMediationAdSdk.initialize(context, buildAdConfig(context));
            initialized = true;
        }
    }
}
