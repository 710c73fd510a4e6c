package unnamed;

import android.util.Log;

/** Log lines of the AppLog reporter. */
public class ErrorLogger {
    private static final String TAG = "AppLog";

    public static void logError(Throwable t) {
        Log.w(TAG, "error", t);
    }

    public static void log(String msg, Throwable t) {
        Log.i(TAG, msg, t);
    }
}
