package unnamed;

import android.content.Context;

public class DeviceIdHelper {
    /** The device id crash entries carry (the cached Android id). */
    public static String getDeviceId(Context context) {
        return DeviceInfoUtil.getAndroidId();
    }
}
