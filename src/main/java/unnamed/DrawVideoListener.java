package unnamed;

/** What the earn tab hears from its draw feed (DrawVideoHelper) and its reward timer (RewardTimer). */
public interface DrawVideoListener {
    /** The reward timer ran out: the reward video is due. */
    void onTimerReward();

    /** A video of the feed started playing. */
    void onVideoShow();

    /** The feed moved to page [position]. */
    void onPageChange(int position);

    /** The video was paused: the timer stops with it. */
    void onTimerStop();

    /** The video plays on: so does the timer. */
    void onTimerResume();
}
