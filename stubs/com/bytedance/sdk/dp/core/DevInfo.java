// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): SDK-wide settings.
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPSdkConfig;

public class DevInfo {
    public static DPSdkConfig.ArticleDetailListTextStyle sArticleDetailListFontStyle = DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL;
    /** Base address of the content server (a loopback stand-in here); null until set. */
    public static String sApiHost;
    /** Key of the host's encrypted item payloads (ApiNewsManager.enter). */
    public static String sSecureKey = "";
}
