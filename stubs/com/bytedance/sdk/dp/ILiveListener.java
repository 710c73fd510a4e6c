// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): result of the live SDK start.
package com.bytedance.sdk.dp;

public interface ILiveListener {
    void onLiveInitResult(boolean success);
}
