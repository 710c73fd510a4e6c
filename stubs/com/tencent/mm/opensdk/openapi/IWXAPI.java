// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served): see WXAPIFactory.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class IWXAPI {
    private SendAuth.Resp pending;

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(SendAuth.Req req) {
        SendAuth.Resp resp = new SendAuth.Resp();
        synchronized (WXAPIFactory.class) {
            resp.code = WXAPIFactory.nextCode;
            WXAPIFactory.nextCode = null;
        }
        resp.errCode = resp.code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        pending = resp;
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        SendAuth.Resp resp = pending;
        pending = null;
        if (resp == null) return false;
        new Handler(Looper.getMainLooper()).post(() -> handler.onResp(resp));
        return true;
    }
}
