package unnamed;

/**
 * Reads the device ids into DeviceInfoUtil's caches (and AppConfig) once the phone-state
 * permission may have been asked for, so later requests find them without waiting.
 */
public class DeviceInfoHelper {
    public static void init() {
        DeviceInfoUtil.getImei();
        DeviceInfoUtil.getImeiBySlot(0);
        DeviceInfoUtil.getImeiBySlot(1);
    }
}
