// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not served): what device data the SDK may use.
package com.bytedance.msdk.api.v2;

import android.location.Location;

import java.util.List;

public abstract class GMPrivacyConfig {
    public String getDevOaid() { return null; }

    public boolean appList() { return true; }

    public String getAndroidId() { return null; }

    public List<String> getAppList() { return null; }

    public String getDevImei() { return null; }

    public List<String> getDevImeis() { return null; }

    public Location getLocation() { return null; }

    public String getMacAddress() { return null; }

    public GMLocation getTTLocation() { return null; }

    public boolean isCanUseAndroidId() { return true; }

    public boolean isCanUseLocation() { return true; }

    public boolean isCanUseMacAddress() { return true; }

    public boolean isCanUseOaid() { return true; }

    public boolean isCanUsePhoneState() { return true; }

    public boolean isCanUseWifiState() { return true; }

    public boolean isCanUseWriteExternal() { return true; }

    public boolean isLimitPersonalAds() { return false; }

    public boolean isProgrammaticRecommend() { return true; }
}
