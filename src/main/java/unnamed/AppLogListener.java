package unnamed;

import com.pandora.common.env.Env;

/** Told when AppLog has its device id (onDeviceIdReady). */
public interface AppLogListener extends Env.DeviceIdListener {
}
