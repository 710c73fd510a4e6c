/*
 * Writes the device's network access type under the "access" key of a JSON header, using the
 * stored context for the lookup; the fill always reports success.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;

import org.json.JSONObject;

public class NetworkAccessParams extends BaseInfoProvider {
    public final Context context;
    public NetworkAccessParams(Context context) {
        super(true, true);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean fillAccessInfo(JSONObject header) {
        JsonUtils.put(header, "access", NetworkUtils.getNetworkAccessType(context));
        return true;
    }
}
