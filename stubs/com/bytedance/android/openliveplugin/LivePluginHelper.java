// Stand-in for the live SDK plugin (com.bytedance.android.openliveplugin, not served): its services,
// which exist once the live SDK has started.
package com.bytedance.android.openliveplugin;

import com.bytedance.android.live.base.api.IOuterLiveRoomService;

public class LivePluginHelper {
    private static IOuterLiveRoomService roomService;

    public static void initLiveCommerce() {
    }

    public static IOuterLiveRoomService getLiveRoomService() {
        return roomService;
    }

    public static void setLiveRoomService(IOuterLiveRoomService service) {
        roomService = service;
    }
}
