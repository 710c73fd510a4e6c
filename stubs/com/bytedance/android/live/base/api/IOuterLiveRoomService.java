// Stand-in for the live SDK (com.bytedance.android.live, not served): the live room service.
package com.bytedance.android.live.base.api;

public interface IOuterLiveRoomService {
    void setNeedPersonalRecommend(boolean need);
}
