package unnamed;

import com.bytedance.sdk.dp.core.DevInfo;

/**
 * The partner id sent with signed requests: the one the SDK was set up with, for every scene.
 */
public class PartnerMapper {
    public static String map(String scene) {
        return DevInfo.sPartner;
    }
}
