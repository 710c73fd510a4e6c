package unnamed;

import android.app.Activity;

/** A reward video asked for before a setting; its reward goes out as a PermissionEvent. */
public interface MsdkAdRequest {
    void setParams(int settingType, String extra, String extra2);

    void setCallback(RewardAdCallback callback);

    void show(int code, Activity activity);
}
