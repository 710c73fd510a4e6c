// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served): a request from WeChat to the app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
