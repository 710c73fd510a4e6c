package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.DPSdk;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the content server (DPSdkConfig.mApiHost): feed pages and album episodes.
 */
public class FollowApi {
    private static final FollowApi INSTANCE = new FollowApi();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FollowApi getInstance() {
        return INSTANCE;
    }

    public void request(final ApiCallback<VideoCardResponse> callback, RequestBuilder2 builder, Map<String, String> extra) {
        String host = DPSdk.getConfig() == null ? null : DPSdk.getConfig().mApiHost;
        HttpUrl base = host == null ? null : HttpUrl.parse(host);
        if (base == null) {
            main.post(() -> callback.onError(-1, ErrorMessages.getMessage(-1), null));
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
                main.post(() -> callback.onError(-2, ErrorMessages.getMessage(-2), null));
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
                    main.post(() -> callback.onError(-4, ErrorMessages.getMessage(-4), null));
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
}
