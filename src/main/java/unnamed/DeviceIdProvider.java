/*
 * Info provider that ignores its constructor arguments, passes a fixed true and false to the base
 * class, and accepts every JSON object as valid.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import org.json.JSONObject;

public class DeviceIdProvider extends BaseInfoProvider {

    public DeviceIdProvider(Context context, AppInfo appInfo, JsonUtils jsonUtils) {
        super(true, false);
    }

    @SuppressLint("HardwareIds")
    @Override
    public boolean isValid(JSONObject json) {
        return true;
    }

}
