// Stand-in for the AppLog SDK internals (ca.da.ca, not served): the upload downgrade state, kept in
// SharedPreferences under a key prefix, under the glyph names its callers use. Level ᚏ picks a row
// of ឮ: {window ms, 200 answers needed to step down, sends allowed per window}.
package ca.da.ca.ha;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.dp.utils.InnerManager;

public class ud05 {
    public static final long[][] ឮ = {{0, 0, Long.MAX_VALUE}, {60000, 3, 10}, {300000, 5, 3}, {1800000, 10, 1}};
    /** Key prefix. */
    public final String അ;
    /** Level, window start, sends in the window, 200 answers at this level, level time. */
    public int ᚏ, ჱ, ፁ;
    public long བྷ, ଟ;
    public final Prefs ឥ;

    public ud05(String prefix, Object appInfo) {
        അ = prefix;
        ឥ = new Prefs(InnerManager.getContext().getSharedPreferences("applog_downgrade", Context.MODE_PRIVATE));
        ᚏ = ឥ.ፁ.getInt(prefix + "downgrade_index", 0);
        ଟ = ឥ.ፁ.getLong(prefix + "downgrade_time", 0);
        བྷ = ଟ;
    }

    /** Whether the downgrade applies (a level above 0 has been reached, or may be). */
    public boolean അ() {
        return true;
    }

    public static class Prefs {
        public final SharedPreferences ፁ;

        Prefs(SharedPreferences prefs) {
            ፁ = prefs;
        }
    }
}
