package unnamed;

import android.util.Log;

/**
 * Debug log of the TNC strategies.
 */
public class TncLogger {
    public static void log(String tag, String method, String msg) {
        Log.d("TNC", tag + "." + method + ": " + msg);
    }
}
