// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served): there is no WeChat app. A
// sign-in request is answered "cancelled" unless a test has set the next code; the reply reaches
// the handler given to handleIntent, on the main thread.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    static String nextCode;

    /** The code the next sign-in answers with (null: the user cancels). */
    public static synchronized void setNextCode(String code) {
        nextCode = code;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean check) {
        return new IWXAPI();
    }
}
