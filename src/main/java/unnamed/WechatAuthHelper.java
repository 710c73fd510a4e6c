package unnamed;

import android.app.Activity;

import com.garrilix.common.app.BindEventKt;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat sign-in for binding the withdraw account: the code WeChat answers goes to bindEvent.mWechatCode. */
public class WechatAuthHelper implements IWXAPIEventHandler {
    private static final WechatAuthHelper INSTANCE = new WechatAuthHelper();
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static WechatAuthHelper getInstance() {
        return INSTANCE;
    }

    /** Asks WeChat to sign the user in; nothing happens without an activity. */
    public void ACTION_BUILD_USERSERVICE(Activity activity) {
        if (activity == null) return;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bind";
        if (api.sendReq(req)) api.handleIntent(activity.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            BindEventKt.getBindEvent().getMWechatCode().setValue(((SendAuth.Resp) resp).code);
        } else {
            ToastUtils.showShort("已取消微信授权");
        }
    }
}
