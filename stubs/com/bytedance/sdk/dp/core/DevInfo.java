// Stand-in for the content SDK (com.bytedance.sdk.dp): the developer's partner id and secure key set at SDK init.
package com.bytedance.sdk.dp.core;

public class DevInfo {
    public static String sPartner = "";
    public static String sSecureKey = "";
}
