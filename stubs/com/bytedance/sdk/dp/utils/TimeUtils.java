// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): duration text.
package com.bytedance.sdk.dp.utils;

import java.util.Locale;

public class TimeUtils {
    /** Seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(int seconds) {
        int s = Math.max(seconds, 0);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
