// Stand-in for the content SDK (com.bytedance.sdk.dp): the developer's partner id and secure key set at SDK init,
// the list text style and the content server's address.
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPSdkConfig;

public class DevInfo {
    public static String sPartner = "";
    public static String sSecureKey = "";
    public static DPSdkConfig.ArticleDetailListTextStyle sArticleDetailListFontStyle = DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL;
    /** Base address of the content server (a loopback stand-in here); null until set. */
    public static String sApiHost;
    public static boolean sIsDebug;
    public static com.bytedance.sdk.dp.DPSdkConfig.LiveConfig sLiveConfig = new com.bytedance.sdk.dp.DPSdkConfig.LiveConfig();
}
