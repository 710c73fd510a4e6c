package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthLog;
import com.bytedance.pangrowthsdk.luckycat.api.basic.log.ILogService;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBAppLogConfig;

import org.json.JSONObject;

public class LuckyCatLogger implements IPangrowthLog, ILuckyCatToBAppLogConfig {

    public static LuckyCatLogger INSTANCE = new LuckyCatLogger();

    private ILogService logService;

    private LuckyCatLogger() {

    }

    private void log(String event, JSONObject params) {
        // A null params becomes an empty object, so logcat and AppLog always get a non-null value.
        if (params == null) {
            params = new JSONObject();
        }
        // Without a log service, events are still sent, only without the common params.
        if (logService != null) {
            logService.addApplogCommonParams(params);
        }

        // The same object, common params included, goes to both logcat and AppLog.
        Log.d("RedPackageLog", "event name = " + event + "  params = " + params.toString());
        AppLog.onEventV3(event, params);
    }

    @Override
    public void onEventV3(String event, JSONObject params) {
        log(event, params);
    }

    public void setLogService(ILogService logService) {
        this.logService = logService;
    }

    public void forwardALogEvent(int level, String tag, String message, Throwable t) {
        // Dropped silently until setLogService has supplied a service.
        if (logService != null) {
            logService.onALogEvent(level, tag, message, t);
        }
    }
}
