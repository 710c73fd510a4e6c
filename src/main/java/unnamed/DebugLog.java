/*
 * Static helpers that print a non-null throwable's stack trace or a verbose log line, but only
 * while enabled, which starts true.
 */
package unnamed;

import android.util.Log;

public class DebugLog {

    private static boolean enabled = true;

    public static void printThrowable(Throwable throwable) {
        if (enabled && throwable != null) {
            throwable.printStackTrace();
        }
    }

    public static void logVerbose(String TAG, String msg) {
        if (enabled) {
            Log.v(TAG, msg);
        }
    }

}
