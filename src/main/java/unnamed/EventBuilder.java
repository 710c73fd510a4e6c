package unnamed;

import android.os.Bundle;

import com.apm.applog.AppLog;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.Map;

/** One analytics event of the content SDK: its page, token and extra params, then its own fields; send hands it to AppLog. */
public class EventBuilder {
    private final String event;
    private final Bundle params = new Bundle();

    private EventBuilder(String event) {
        this.event = event;
    }

    public static EventBuilder create(String page, String event, String token, Map<String, Object> extra) {
        EventBuilder builder = new EventBuilder(event);
        builder.putString("category", page);
        builder.putString("token", token);
        if (extra != null) {
            for (Map.Entry<String, Object> e : extra.entrySet()) builder.putString(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder;
    }

    public EventBuilder putString(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public EventBuilder putLong(String key, long value) {
        params.putLong(key, value);
        return this;
    }

    public EventBuilder putInt(String key, int value) {
        params.putInt(key, value);
        return this;
    }

    public Bundle getParams() {
        return params;
    }

    public void send() {
        AppLog.getInstance(InnerManager.getContext()).onEventV3(event, params);
    }
}
