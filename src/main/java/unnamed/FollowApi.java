package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The content SDK's server: signed follow / unfollow (static request), and the feed pages the
 * video cards and the draw feed read (getInstance().request).
 */
public class FollowApi {
    private static final FollowApi INSTANCE = new FollowApi();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FollowApi getInstance() {
        return INSTANCE;
    }

    /** A feed page (or album episodes) from the content server at DevInfo.sApiHost. */
    public void request(final ApiCallback<VideoCardResponse> callback, RequestBuilder2 builder, Map<String, String> extra) {
        String host = DevInfo.sApiHost;
        HttpUrl base = host == null ? null : HttpUrl.parse(host);
        if (base == null) {
            main.post(() -> callback.onError(-4, ErrorMessages.getMessage(-4), null));
            return;
        }
        HttpUrl.Builder url = base.newBuilder()
                .addPathSegments("episodes".equals(builder.query.get("type")) ? "dp/episodes" : "dp/feed");
        for (Map.Entry<String, String> e : builder.query.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        if (extra != null) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        client.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(-1, ErrorMessages.getMessage(-1), null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                VideoCardResponse data;
                int ret;
                String msg;
                try {
                    JSONObject json = new JSONObject(body);
                    ret = json.optInt("ret", response.code());
                    msg = json.optString("msg");
                    data = new VideoCardResponse(json);
                } catch (Exception e) {
                    main.post(() -> callback.onError(-2, ErrorMessages.getMessage(-2), null));
                    return;
                }
                main.post(() -> {
                    if (ret == 0) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(ret, msg, data);
                    }
                });
            }
        });
    }

    public static void request(final boolean follow, FollowRequest request, final ApiCallback<RequestTask> callback) {
        CacheBuilder builder = HttpCacheManager.createBuilder();
        builder.url(ApiUrls.getFollowUrl(follow));
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Salt", com.bytedance.sdk.dp.utils.u1341.അ());
        builder.params(buildParams(request));
        builder.send(new RequestCallback<String>() {
            @Override
            public void onResponse(CacheBuilder req, HttpResponse<String> response) {
                RequestTask task;
                try {
                    task = parse(JSON.build(response.body));
                } catch (Throwable e) {
                    callback.onError(-2, ErrorMessages.getMessage(-2), null);
                    return;
                }
                if (task.isDone()) {
                    callback.onSuccess(task);
                } else {
                    String msg = TextUtils.isEmpty(task.getMsg()) ? ErrorMessages.getMessage(task.getCode()) : task.getMsg();
                    callback.onError(task.getCode(), msg, task);
                }
            }

            @Override
            public void onFailure(CacheBuilder req, int code, String msg, Throwable e) {
                callback.onError(code, msg, null);
            }
        });
    }

    private static Map<String, String> buildParams(FollowRequest request) {
        String nonce = com.bytedance.sdk.dp.utils.u1341.Ꭿ();
        String timestamp = String.valueOf(com.bytedance.sdk.dp.utils.u16e0.ᚏ().ፁ() / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("signature", com.bytedance.sdk.dp.utils.u1341.ፁ(nonce, DevInfo.sSecureKey, timestamp));
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerMapper.map(null));
        params.put("access_token", TokenManager.getInstance().getAccessToken());
        params.put("sdk_version", "3.7.0.1");
        params.put("to_user_id", request.id);
        params.put("group_id", String.valueOf(request.groupId));
        params.put("from", String.valueOf(request.type));
        params.put("search_id", request.source == null ? "" : request.source);
        return params;
    }

    private static RequestTask parse(JSONObject json) {
        RequestTask task = new RequestTask();
        task.parseCommon(json);
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            CacheItem item = new CacheItem(data.optString("user_id"));
            item.setFollowed(data.optBoolean("is_follow"));
            ResponseData responseData = new ResponseData();
            responseData.setCacheItem(item);
            task.setData(responseData);
        }
        return task;
    }
}
