/*
 * Sends a dislike action for one item and reports the outcome through an ApiCallback. sendDislike
 * builds a request with a JSON content type, a Salt header and the parameter map from
 * buildDislikeParams. When a response arrives, parseResponse turns its body into a
 * DislikeResponse. A successful response goes to onSuccess. Otherwise onError receives the server
 * code and message; a parse or callback exception gives -2, and a transport failure passes its own
 * code and message. A null callback is allowed and receives nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 不喜欢 API
 */
public class DislikeApi {

    /**
     * 发送不喜欢接口
     */
    public static void sendDislike(final String scene, long id, long itemId, final ApiCallback<DislikeResponse> callback) {
        final CacheBuilder builder = HttpCacheManager.createBuilder();
        builder.url(ApiUrls.getDislikeUrl());
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Salt", com.bytedance.sdk.dp.utils.u1341.അ());
        builder.params(buildDislikeParams(scene, id, itemId));
        builder.send(new RequestCallback<String>() {
            @Override
            public void onResponse(CacheBuilder request, HttpResponse<String> response) {
                try {
                    // The whole handler sits in one try, so a throw from JSON.build, from
                    // parseResponse or even from callback.onSuccess ends in onError with -2 and no
                    // response object.
                    JSONObject data = com.bytedance.sdk.dp.utils.JSON.build(response.body);
                    DislikeResponse dislikeResponse = parseResponse(data);
                    if (dislikeResponse.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(dislikeResponse);
                        }
                    } else {
                        int ret = dislikeResponse.getCode();
                        String msg = dislikeResponse.getMsg();
                        // An empty or null server message is replaced by the text ErrorMessages
                        // holds for that code.
                        if (TextUtils.isEmpty(msg)) {
                            msg = ErrorMessages.getMessage(ret);
                        }
                        if (callback != null) {
                            callback.onError(ret, msg, dislikeResponse);
                        }
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onError(-2, ErrorMessages.getMessage(-2), null);
                    }
                }
            }

            @Override
            public void onFailure(CacheBuilder request, int code, String msg, Throwable e) {
                if (callback != null) {
                    // A transport failure has no parsed body, so the callback gets a null response
                    // object.
                    callback.onError(code, msg, null);
                }
            }
        });
    }

    /**
     * 构建不喜欢参数列表
     */
    private static Map<String, String> buildDislikeParams(String scene, long id, long itemId) {
        String nonce = com.bytedance.sdk.dp.utils.u1341.Ꭿ();
        String timestamp = String.valueOf(com.bytedance.sdk.dp.utils.u16e0.ᚏ().ፁ() / 1000);
        // The nonce and timestamp fed into the signature are the same values sent beside it below,
        // so each request carries the inputs its signature was built from.
        String sign = com.bytedance.sdk.dp.utils.u1341.ፁ(nonce, DevInfo.sSecureKey, timestamp);
        
        Map<String, String> params = new HashMap<>();
        params.put("signature", sign);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        // partner holds the scene mapped through PartnerMapper, while category carries the scene
        // unchanged.
        params.put("partner", PartnerMapper.map(scene));
        params.put("access_token", TokenManager.getInstance().getAccessToken());
        params.put("sdk_version", "3.7.0.1");
        params.put("action", "dislike");
        params.put("category", scene);
        params.put("type", "1");
        params.put("id", String.valueOf(id));
        params.put("item_id", String.valueOf(itemId));
        
        return params;
    }

    /**
     * 解析不喜欢响应
     */
    private static DislikeResponse parseResponse(JSONObject json) {
        DislikeResponse response = new DislikeResponse();
        response.setCode(JSON.getInt(json, "ret"));
        response.setMsg(JSON.getString(json, "msg"));
        response.setReqId(JSON.getString(json, "req_id"));
        return response;
    }
}
