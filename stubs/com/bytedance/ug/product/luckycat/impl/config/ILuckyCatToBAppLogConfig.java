// Stand-in for the LuckyCat SDK: AppLog configuration handed to its init.
package com.bytedance.ug.product.luckycat.impl.config;

import org.json.JSONObject;

public interface ILuckyCatToBAppLogConfig {
    void onEventV3(String event, JSONObject params);
}
