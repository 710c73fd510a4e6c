/*
 * Lazily built singleton that copies the client key from DevInfo.sLiveConfig once, at
 * construction, and passes it to DouYinOpenApiFactory.init when initSdk is called.
 */
package unnamed;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;

/**
 * 抖音开放 SDK 的初始化
 */

public class DouYinSdkManager {

    private static volatile DouYinSdkManager instance;
    private String clientKey;

    private DouYinSdkManager() {
        clientKey = DevInfo.sLiveConfig.clientKey;
    }

    public static DouYinSdkManager getInstance() {
        if (instance == null) {
            // The volatile field plus this re-check under the LiveInitManager class lock stop
            // concurrent first calls from building two instances.
            synchronized (LiveInitManager.class) {
                if (instance == null) {
                    instance = new DouYinSdkManager();
                }
            }
        }
        return instance;
    }

    public void initSdk() {
        DouYinOpenApiFactory.init(new DouYinOpenConfig(clientKey));
    }
}
