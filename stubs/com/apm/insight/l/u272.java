// Stand-in for the APM crash-reporting SDK (com.apm.insight, not served): its internal error log,
// under the glyph names its callers use.
package com.apm.insight.l;

import android.util.Log;

public class u272 {
    public static void བྷ(Throwable t) {
        Log.w("apm", "printer failed", t);
    }

    public static void ឮ(Throwable t) {
        Log.e("apm", "printer failed", t);
    }
}
