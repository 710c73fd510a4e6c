/*
 * Rate-limits UI actions, ad triggers and cache checks by comparing the current wall-clock time
 * with a per-action timestamp kept in a static field. Each gate method reads
 * System.currentTimeMillis(). When the gap since its stored time exceeds its window, it stores the
 * new time and returns true; otherwise it returns false and leaves the stored time unchanged. The
 * two cache-validity checks invert this: they pass while the gap is under one hour, and they store
 * the time on every call. Some wrapper methods delegate to another gate, so they share its
 * timestamp.
 */
package unnamed;

import android.util.Log;

public class ClickThrottle {

    /**
     * Each timestamp starts at 0, so the first call of its gate sees a gap equal to the whole
     * clock value and passes.
     */
    private static long lastRewardAdClickTime = 0;

    private static long lastRewardAdClickTime2 = 0;

    private static long lastEnableClickTime = 0;

    private static long lastDialogTime = 0;

    private static long lastDialogTime1 = 0;

    private static long lastDialogTime2 = 0;

    private static long lastClickTime2500 = 0;

    /**
     * Allows one reward ad click per 60 seconds. Example: a pass at time T stores T. A call at
     * T+59,999 ms is refused, and one at T+60,001 ms passes and stores the new time.
     */
    public static boolean canClickRewardAd() {
        long currentTime = System.currentTimeMillis();
        LogUtils.d("ClickUtil", "clickRewardAdTime  currentTime - clickRewardAdTime   ==  " + (currentTime - lastRewardAdClickTime));
        // The test is strict: a gap of exactly 60000 ms is still refused, and the same holds for
        // every '>' window in this class.
        if (currentTime - lastRewardAdClickTime > 60000) {
            lastRewardAdClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * A general 700 ms guard against repeated taps. A refused tap does not push the window back,
     * because the stored time changes only on a pass.
     */
    public static boolean enableClick() {
        long currentTime = System.currentTimeMillis();
        LogUtils.d("ClickUtil", "enableClick  currentTime - showDialogTime   ==  " + (currentTime - lastEnableClickTime));
        if (currentTime - lastEnableClickTime > 700) {
            lastEnableClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same 60-second rule as canClickRewardAd but with its own timestamp, so a pass through one
     * does not block the other.
     */
    public static boolean canClickRewardAd2() {
        long currentTime = System.currentTimeMillis();
        LogUtils.d("ClickUtil", "clickRewardAdTime  currentTime - clickRewardAdTime   ==  " + (currentTime - lastRewardAdClickTime));
        if (currentTime - lastRewardAdClickTime2 > 60000) {
            lastRewardAdClickTime2 = currentTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each of the three dialog gates allows one show per second and keeps a separate timestamp, so
     * different dialogs do not block one another.
     */
    public static boolean canShowDialog() {
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil", "enableShowDialog  currentTime - showDialogTime   nn ==" + (currentTime - lastDialogTime));
        if (currentTime - lastDialogTime > 1000) {
            lastDialogTime = currentTime;
            return true;
        }
        return false;
    }

    public static boolean canShowDialog1() {
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil", "enableShowDialog1  currentTime - showDialogTime1   nn ==" + (currentTime - lastDialogTime1));
        if (currentTime - lastDialogTime1 > 1000) {
            lastDialogTime1 = currentTime;
            return true;
        }
        return false;
    }

    public static boolean canShowDialog2() {
        long currentTime = System.currentTimeMillis();
        Log.e("ClickUtil", "enableShowDialog2  currentTime - showDialogTime2   nn ==" + (currentTime - lastDialogTime2));
        if (currentTime - lastDialogTime2 > 1000) {
            lastDialogTime2 = currentTime;
            return true;
        }
        return false;
    }

    private static long lastFullVideoActivationTime = 0;

    /**
     * Full-screen and reward video activation each pass at most once per 5 seconds, with separate
     * timestamps.
     */
    public static boolean canActivateFullVideo() {
        long currentTime = System.currentTimeMillis();
        LogUtils.d("ClickUtil", "activationFullVideo  currentTime - showDialogTime==" + (currentTime - lastFullVideoActivationTime));
        if (currentTime - lastFullVideoActivationTime > 5000) {
            lastFullVideoActivationTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    private static long lastRewardActivationTime = 0;

    public static boolean canActivateRewardVideo() {
        long currentTime = System.currentTimeMillis();
        LogUtils.d("ClickUtil", "activationRewardVideo  currentTime - showDialogTime==" + (currentTime - lastRewardActivationTime));
        if (currentTime - lastRewardActivationTime > 5000) {
            lastRewardActivationTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes at most once per 2500 ms. isClickAllowed reads and writes the same timestamp, so a
     * pass through either method blocks both for the next 2.5 seconds.
     */
    public static boolean canClickWithinInterval() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime2500 > 2500) {
            lastClickTime2500 = currentTime;
            return true;
        } else {
            return false;
        }
    }

    private static long lastRewardVideoCacheTime = 0;

    /**
     * True if the previous check was less than an hour ago; the check time is updated either way.
     */
    public static boolean isRewardVideoCacheValid() {
        long currentTime = System.currentTimeMillis();
        LogUtils.d("RewardVideoPresenter", "isTTRewardVideo cache Valid time = " + (currentTime - lastRewardVideoCacheTime));
        // The time is stored on every call, so the hour is measured from the previous check rather
        // than from a cache load. Checks at T, T+50 min and T+100 min return false, true, true;
        // only a gap of one hour or more returns false.
        if (currentTime - lastRewardVideoCacheTime < 60 * 60 * 1000) {
            lastRewardVideoCacheTime = currentTime;
            LogUtils.d("RewardVideoPresenter", "isTTRewardVideo cache Valid = true");
            return true;
        } else {
            lastRewardVideoCacheTime = currentTime;
            LogUtils.d("RewardVideoPresenter", "isTTRewardVideo cache Valid = false");
            return false;
        }
    }

    private static long lastFullScreenCacheTime = 0;

    /**
     * True if the previous check was less than an hour ago; the check time is updated either way.
     */
    public static boolean isFullScreenVideoCacheValid() {
        long currentTime = System.currentTimeMillis();
        LogUtils.d("FullScreenVideoPresenter", "isTTFullScreeVideo cache Valid time = " + (currentTime - lastFullScreenCacheTime));
        // Same sliding one-hour rule as isRewardVideoCacheValid, but with its own timestamp for
        // full-screen video.
        if (currentTime - lastFullScreenCacheTime < 60 * 60 * 1000) {
            lastFullScreenCacheTime = currentTime;
            LogUtils.d("FullScreenVideoPresenter", "isTTFullScreeVideo cache Valid = true");
            return true;
        } else {
            lastFullScreenCacheTime = currentTime;
            LogUtils.d("FullScreenVideoPresenter", "isTTFullScreeVideo cache Valid = false");
            return false;
        }
    }

    /** The red packet dialog: the general 2500 ms click window. */
    public static boolean isClickAllowed() {
        return canClickWithinInterval();
    }

    private static long lastSlideTime = 0;

    /** A feed page slide counts at most once per second, with its own timestamp. */
    public static boolean isSlideAllowed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSlideTime > 1000) {
            lastSlideTime = currentTime;
            return true;
        }
        return false;
    }

    /** The permission dialog of the feed flavour: the same 1000 ms window as the tool flavour's (canShowDialog1). */
    public static boolean isPermissDialogEnabled() {
        // Because this delegates, a pass here also consumes canShowDialog1's window, and the
        // reverse.
        return canShowDialog1();
    }
}
