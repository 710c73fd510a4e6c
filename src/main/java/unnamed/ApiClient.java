package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.garrilix.common.bean.DrawVideoBean;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.model.callshow.CallShowToolUserBean;
import com.garrilix.common.model.callshow.CollectVideoTypeListBean;
import com.garrilix.common.model.callshow.DepositSuccessModel;
import com.garrilix.common.model.callshow.SoundHotListBean;
import com.garrilix.common.model.callshow.SoundTypeBean;
import com.garrilix.common.model.callshow.SoundTypeListBean;
import com.garrilix.common.model.callshow.StoreVideoBean;
import com.garrilix.common.model.callshow.VideoTypeBean;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common.model.callshow.YiDunVerifyModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's server client (okhttp + Gson). Each call POSTs a form to base address + path, with the
 * user id "uid", and hands the reply's "result" to the observer on the main thread; a network
 * error, an HTTP error or a reply code other than 0 gives null. The base address is the system
 * property {@value #PROP_SERVER_URL}, else the AppConfig key {@value #KEY_SERVER_URL}.
 */
public class ApiClient {
    public static final String PROP_SERVER_URL = "callshow.server";
    public static final String KEY_SERVER_URL = "KEY_SERVER_URL";
    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8600/";
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Gson GSON = new Gson();

    public ApiClient() {
    }

    /** The client for a view model's requests. */
    public static ApiClient from(ViewModel owner) {
        return new ApiClient();
    }

    public static String baseUrl() {
        String url = System.getProperty(PROP_SERVER_URL);
        if (url == null || url.isEmpty()) {
            url = AppConfig.instance.getString(KEY_SERVER_URL, DEFAULT_SERVER_URL);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public void getVideoType(String px, String ps, ResultObserver<VideoTypeBean.Result> observer) {
        post("video/types", VideoTypeBean.Result.class, observer, "px", px, "ps", ps);
    }

    public void getVideoTypeList(String id, String page, String ps, ResultObserver<VideoTypeListBean.Result> observer) {
        post("video/list", VideoTypeListBean.Result.class, observer, "id", id, "page", page, "ps", ps);
    }

    public void storeVideo(String vedio_data, ResultObserver<StoreVideoBean> observer) {
        post("video/store", StoreVideoBean.class, observer, "vedio_data", vedio_data);
    }

    public void cancelStoreVideo(String vedio_id, ResultObserver<StoreVideoBean> observer) {
        post("video/unstore", StoreVideoBean.class, observer, "vedio_id", vedio_id);
    }

    public void getCollectList(ResultObserver<CollectVideoTypeListBean.Result> observer) {
        post("video/collects", CollectVideoTypeListBean.Result.class, observer);
    }

    public void getSoundType(String px, String ps, ResultObserver<SoundTypeBean.Result> observer) {
        post("sound/types", SoundTypeBean.Result.class, observer, "px", px, "ps", ps);
    }

    public void getSoundList(String id, String page, String ps, ResultObserver<SoundTypeListBean.Result> observer) {
        post("sound/list", SoundTypeListBean.Result.class, observer, "id", id, "page", page, "ps", ps);
    }

    public void searchSoundList(String word, ResultObserver<SoundTypeListBean.Result> observer) {
        post("sound/search", SoundTypeListBean.Result.class, observer, "word", word);
    }

    public void getHotSoundList(ResultObserver<SoundHotListBean.Result> observer) {
        post("sound/hot", SoundHotListBean.Result.class, observer);
    }

    public void getUserInfo(ResultObserver<CallShowToolUserBean.Result> observer) {
        post("user/info", CallShowToolUserBean.Result.class, observer);
    }

    public void getToolUser(ResultObserver<CallShowToolUserBean.Result> observer) {
        post("user/tool", CallShowToolUserBean.Result.class, observer);
    }

    public void getGuest(ResultObserver<JsonObject> observer) {
        post("user/guest", JsonObject.class, observer);
    }

    public void checkVersion(String version, ResultObserver<UpdateInfoBean> observer) {
        post("app/version", UpdateInfoBean.class, observer, "version", version);
    }

    /** Remote switches (GuideSwitchConfig). */
    public void getConfig(ResultObserver<JsonObject> observer) {
        post("app/config", JsonObject.class, observer);
    }

    public void getDrawPage(String tapNum, ResultObserver<DrawVideoBean> observer) {
        post("coin/page", DrawVideoBean.class, observer, "tapNum", tapNum);
    }

    /** path: coin/red (red packet), coin/reward (reward video), coin/slide (feed swipe); replies {gold}. */
    public void addGold(String path, String rewardData, ResultObserver<DrawVideoBean> observer) {
        post(path, DrawVideoBean.class, observer, "rewardData", rewardData);
    }

    public void getWithdrawInfo(ResultObserver<JsonObject> observer) {
        post("withdraw/info", JsonObject.class, observer);
    }

    public void bindAccount(String type, String token, ResultObserver<JsonObject> observer) {
        post("withdraw/bind", JsonObject.class, observer, "type", type, "token", token);
    }

    public void verify(String token, String extra, ResultObserver<YiDunVerifyModel.Result> observer) {
        post("withdraw/verify", YiDunVerifyModel.Result.class, observer, "token", token, "extra", extra);
    }

    public void getAlipayOrder(ResultObserver<JsonObject> observer) {
        post("withdraw/alipay", JsonObject.class, observer);
    }

    public void sendWithdraw(String num, String id, String type, int step, ResultObserver<DepositSuccessModel.Result> observer) {
        post("withdraw/submit", DepositSuccessModel.Result.class, observer, "num", num, "id", id, "type", type, "step", String.valueOf(step));
    }

    public void getWithdrawRecords(ResultObserver<JsonObject> observer) {
        post("withdraw/records", JsonObject.class, observer);
    }

    public void sendSmsCode(String phone, ResultObserver<JsonObject> observer) {
        post("sms/send", JsonObject.class, observer, "phone", phone);
    }

    public void bindPhone(String phone, String code, ResultObserver<JsonObject> observer) {
        post("sms/bind", JsonObject.class, observer, "phone", phone, "code", code);
    }

    /** An ad shown (event "1") or clicked ("2"), with its eCPM, for the server's accounts. */
    public void reportAd(String ritId, String advertiser, String abTest, String event, String ecpm, String scene, String requestId, ResultObserver<JsonObject> observer) {
        post("ad/report", JsonObject.class, observer, "ritId", ritId, "advertiser", advertiser, "abTest", abTest, "event", event, "ecpm", ecpm, "scene", scene, "requestId", requestId);
    }

    /** Parses a JSON tree the server sent into a bean. */
    public static <T> T fromJson(JsonElement json, Type type) {
        return GSON.fromJson(json, type);
    }

    private <T> void post(String path, Type type, ResultObserver<T> observer, String... params) {
        FormBody.Builder form = new FormBody.Builder().add("uid", SplashReloader.getUser().getGuestId());
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        Request request = new Request.Builder().url(baseUrl() + path).post(form.build()).build();
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtils.d("ApiClient", path + " failed: " + e);
                deliver(observer, null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                T result = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        JsonObject reply = JsonParser.parseString(body.string()).getAsJsonObject();
                        if (reply.has("code") && reply.get("code").getAsInt() == 0 && reply.has("result")) {
                            result = GSON.fromJson(reply.get("result"), type);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.d("ApiClient", path + " bad reply: " + e);
                }
                deliver(observer, result);
            }
        });
    }

    private static <T> void deliver(ResultObserver<T> observer, T result) {
        new Handler(Looper.getMainLooper()).post(() -> observer.onResult(result));
    }
}
