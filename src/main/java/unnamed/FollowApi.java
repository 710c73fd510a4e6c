package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a signed follow or unfollow to the content SDK's server. The answer carries ret/msg/req_id
 * and data {user_id, is_follow}.
 */
public class FollowApi {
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
