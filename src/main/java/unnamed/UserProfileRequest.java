/*
 * Fetches the current user's profile with a form-encoded request whose parameters carry a nonce,
 * timestamp, signature and access token. The response body is parsed as JSON into a UserProfile,
 * and the outcome goes to the caller's callback. A profile the server marks as failed goes to
 * onError with its code, its message, or a message looked up from the code. Parse errors and
 * transport failures also end in onError.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserProfileRequest {

    /**
     * A null JSON object yields an empty profile instead of null; the avatar is read from the key
     * "avator" exactly as written.
     */
    private static UserProfile parseUserProfile(JSONObject jsonObject) {
        UserProfile userProfile = new UserProfile();
        if (jsonObject != null) {
            userProfile.parseCommon(jsonObject);
            userProfile.setAvatar(jsonObject.optString("avator"));
            userProfile.setBgPic(jsonObject.optString("bg_pic"));
            userProfile.setName(jsonObject.optString("name"));
            userProfile.setTotalDiggCount(jsonObject.optInt("total_digg_count"));
            userProfile.setTotalFollowingCount(jsonObject.optInt("total_following_count"));
        }
        return userProfile;
    }

    /**
     * A null callback is allowed; the response is then received but never parsed.
     */
    public static void fetchUserProfile(final ApiCallback<UserProfile> callback) {
        CacheBuilder builder = HttpCacheManager.createBuilder();

        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Salt", com.bytedance.sdk.dp.utils.u1341.അ());
        builder.url(ApiUrls.getUserProfileUrl());
        builder.params(buildRequestParams());
        ((RequestBuilder) builder).send(new RequestCallback<String>() {
                    @Override
                    public void onResponse(CacheBuilder request, HttpResponse<String> rsp) {
                        if (callback != null) {
                            try {
                                // Only JSON parsing and profile building are timed, and the result
                                // is logged under "UserProfileRsp".
                                long startTime = SystemClock.elapsedRealtime();
                                JSONObject dataJson = JSON.build(rsp.body);
                                UserProfile userProfile = parseUserProfile(dataJson);
                                long cost = SystemClock.elapsedRealtime() - startTime;
                                CostLogger.log("UserProfileRsp", cost);
                                if (userProfile.isSuccess()) {
                                    callback.onSuccess(userProfile);
                                } else {
                                    int code = userProfile.getCode();
                                    String msg = userProfile.getMsg();
                                    // An empty server message falls back to the text mapped from
                                    // the code.
                                    if (TextUtils.isEmpty(msg)) {
                                        msg = ErrorMessages.getMessage(code);
                                    }
                                    callback.onError(code, msg, userProfile);
                                }
                            } catch (Throwable e) {
                                // Any exception while parsing or in the success path reports code
                                // -2 with a null profile.
                                callback.onError(-2,
                                        ErrorMessages.getMessage(-2), null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(CacheBuilder request, int errCode, String errMsg, Throwable e) {
                        if (callback != null) {
                            // Network-level failures pass the transport's code and message through
                            // unchanged, with no profile.
                            callback.onError(errCode, errMsg, null);
                        }
                    }
                });
    }

    /**
     * Builds a fresh nonce and timestamp on each call, so each request gets its own signature.
     */
    private static Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();
        String nonce = com.bytedance.sdk.dp.utils.u1341.Ꭿ();
        // The clock value is divided by 1000 before use, e.g. 5000 becomes "5".
        String timestamp = String.valueOf(com.bytedance.sdk.dp.utils.u16e0.ᚏ().ፁ() / 1000L);
        // The signature combines the nonce, DevInfo's secure key and the same timestamp string
        // sent below.
        params.put("signature", com.bytedance.sdk.dp.utils.u1341.ፁ(nonce, DevInfo.sSecureKey, timestamp));
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerMapper.map(null));
        params.put("access_token", TokenManager.getInstance().getAccessToken());
        // The SDK version sent is a fixed string literal.
        params.put("sdk_version", "3.7.0.1");
        return params;
    }
}
