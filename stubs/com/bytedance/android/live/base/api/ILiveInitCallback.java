// Stand-in for the live SDK (com.bytedance.android.live, not served): the live SDK has started.
package com.bytedance.android.live.base.api;

public interface ILiveInitCallback {
    void onLiveInitFinish();
}
