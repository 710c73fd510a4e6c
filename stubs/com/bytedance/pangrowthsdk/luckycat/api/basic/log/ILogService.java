// Stand-in for the Pangrowth LuckyCat SDK: log service that adds the common AppLog params.
package com.bytedance.pangrowthsdk.luckycat.api.basic.log;

import org.json.JSONObject;

public interface ILogService {
    void addApplogCommonParams(JSONObject params);

    void onALogEvent(int level, String tag, String message, Throwable t);
}
