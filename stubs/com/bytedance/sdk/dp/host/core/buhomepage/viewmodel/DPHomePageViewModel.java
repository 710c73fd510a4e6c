// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): loads the pages of the user's home page
// (here: the accounts the user follows) from the content server.
package com.bytedance.sdk.dp.host.core.buhomepage.viewmodel;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.core.DevInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.CacheItem;

public class DPHomePageViewModel {
    public interface Callback {
        void onLoaded(List<CacheItem> list, boolean hasMore);
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    /** Loads one page of followed accounts; an unreachable server answers an empty page. */
    public void loadFocusList(final int page, final Callback callback) {
        new Thread(() -> {
            List<CacheItem> list = new ArrayList<>();
            boolean more = false;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(DevInfo.sApiHost + "/dp/user/follow_list?page=" + page).openConnection();
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    JSONObject json = new JSONObject(out.toString("UTF-8"));
                    JSONArray data = json.optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JSONObject u = data.getJSONObject(i);
                        CacheItem item = new CacheItem(u.optString("user_id"), u.optString("name"), u.optString("avatar_url"));
                        item.setFollowed(u.optBoolean("is_follow"));
                        item.setInvalid(u.optBoolean("is_invalid"));
                        list.add(item);
                    }
                    more = json.optBoolean("has_more");
                }
            } catch (Exception ignored) {
            }
            final boolean hasMore = more;
            main.post(() -> callback.onLoaded(list, hasMore));
        }).start();
    }
}
