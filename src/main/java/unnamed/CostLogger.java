package unnamed;

import android.util.Log;

/**
 * Logs how long a step took.
 */
public class CostLogger {
    public static void log(String tag, long costMillis) {
        Log.d("CostLogger", tag + " cost " + costMillis + "ms");
    }
}
