// Stand-in for the TNC (traffic network control) SDK: rewrites URLs by configured prefixes and keeps the last report per app id.
package com.bytedance.sdk.adtnc;

import com.bytedance.sdk.adtnc.sdk.bean.TNCRequest;
import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdTNCSdk {
    private static final AdTNCSdk INSTANCE = new AdTNCSdk();
    private final Map<String, String> rules = new ConcurrentHashMap<>();
    private final Map<String, Object> lastReport = new ConcurrentHashMap<>();

    public static AdTNCSdk getInstance() {
        return INSTANCE;
    }

    /** URLs starting with fromPrefix are sent to toPrefix instead; none is mapped unless configured. */
    public void setRule(String fromPrefix, String toPrefix) {
        rules.put(fromPrefix, toPrefix);
    }

    public String filterUrl(String appId, String url) {
        for (Map.Entry<String, String> rule : rules.entrySet()) {
            if (url.startsWith(rule.getKey())) {
                return rule.getValue() + url.substring(rule.getKey().length());
            }
        }
        return url;
    }

    public void onResponse(String appId, TNCRequest request, TNCResponse response) {
        lastReport.put(appId, response);
    }

    public void onError(String appId, TNCRequest request, Throwable error) {
        lastReport.put(appId, error);
    }

    private volatile int configRequests;

    /** A strategy asks for the TNC config again (fromFocus: the app came back to the front). */
    public void requestConfig(boolean fromFocus) {
        configRequests++;
    }

    public int getConfigRequests() {
        return configRequests;
    }

    /** The last response or error reported for the app id. */
    public Object getLastReport(String appId) {
        return lastReport.get(appId);
    }
}
