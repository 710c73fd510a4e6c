package unnamed;

/** Result of one reward video: rewarded is false when it failed to load or gave no reward. */
public interface RewardAdCallback {
    void onRewardResult(boolean rewarded);
}
