// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): the host's DouYin sign-in for live rooms.
package com.bytedance.sdk.dp;

public interface IDPLiveTokenInjectionAuth {
}
