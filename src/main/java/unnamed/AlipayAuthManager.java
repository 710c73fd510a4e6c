/*
 * Runs an Alipay authorization and publishes its result as an access token. startAlipayAuth calls
 * the blocking AuthTask.authV2 on a ThreadUtils worker thread. It then sends the result map,
 * tagged with what 2, through a lazily created CallbackHandler. handleMsg receives that message,
 * clears the loading flag that the worker set just before sending, and wraps the map in an
 * AuthResult. The singleton's handler field is the state the two sides share.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.garrilix.common.app.AppCommon;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.model.callshow.ALiAccessTokenModel;

import java.util.Map;

public class AlipayAuthManager implements CallbackHandler.HandleMessageCallback {

    private static AlipayAuthManager instance;
    private Handler handler;

    private AlipayAuthManager() {

    }

    /**
     * The method is synchronized and also double-checks under the class lock, so only one instance
     * is ever created.
     */
    public static synchronized AlipayAuthManager getInstance() {
        if (instance == null) {
            synchronized (AlipayAuthManager.class) {
                if (instance == null) {
                    instance = new AlipayAuthManager();
                }
            }
        }
        return instance;
    }

    // 【2】 定义回调
    @Override
    public void handleMsg(Message msg) {
        // Only the what 2 messages posted by startAlipayAuth are handled; other messages are
        // ignored.
        if (msg.what == 2) {
            AppCommon.Companion.setLoading(false);
            @SuppressWarnings("unchecked")
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            String resultStatus = authResult.getResultStatus();//同步返回需要验证的信息
            String resultCode = authResult.getResultCode();

            // Success needs status "9000" and result code "200" together; any other combination is
            // only logged and no token is published.
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                ALiAccessTokenModel token = new ALiAccessTokenModel();
                //表明授权成功
                token.setUserId(authResult.getUserId());
                token.setALiPayOpenId(authResult.getAliPayOpenId());
                token.setAuthCode(authResult.getAuthCode());
                // Observers of AppKT's ALiAccessToken receive the new user id, open id and auth
                // code here.
                AppKT.INSTANCE.getALiAccessToken().setValue(token);
                Log.d("payV2", "authInfo = " + authResult.toString());
            } else {
                // 其他状态值则为授权失败
                Log.d("payV2", "authInfo = " + resultStatus);
            }
        }
    }


    public void startAlipayAuth(String authInfo, Activity activity) {
        // An empty authInfo or a null activity returns at once, before any handler, thread or
        // loading flag is touched.
        if (TextUtils.isEmpty(authInfo) || activity == null) {
            return;
        }
        // 【1】异步调用授权接口（单独开辟一个线程接收授权回调信息）
        if (handler == null) {
            // The handler is created on the first call and reused by later calls on this
            // singleton.
            handler = new CallbackHandler(this);
        }
        LogUtils.info("payV2", "authInfo = " + authInfo);
        ThreadUtils.execute(new NamedRunnable() {
            @Override
            public void run() {
                // 【2-1】这里传入预授权参数
                AuthTask authTask = new AuthTask(activity);
                // 【2-2】同步调用授权接口
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                AppCommon.Companion.setLoading(true);
                if (handler != null) {
                    // 【3】发送回调
                    handler.sendMessage(msg);
                }
            }
        });
    }

}
