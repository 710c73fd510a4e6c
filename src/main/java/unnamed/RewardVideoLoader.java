package unnamed;

import android.app.Activity;

/** A reward video whose reward goes out as a DpRewardEvent. */
public interface RewardVideoLoader {
    void setRewardParams(int rewardType, String extra, String extra2);

    void setCallback(RewardAdCallback callback);

    void loadAd(int code, Activity activity);
}
