/*
 * Reports whether the install flow has started, from the static installStarted flag first, then
 * from a boolean stored in private shared preferences obtained through a lazily created provider.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Checks whether the install flow has started.
 */
public class InstallStateChecker {
    private static final String PREF_INSTALL_SETTINGS = "ug_install_settings_pref";
    private static final String KEY_INSTALL_FLAG_V2 = "_install_started_v2";

    public static LazyFactory<SharedPreferences> prefsProvider = new LazyFactory<SharedPreferences>() {
        @Override
        public SharedPreferences create(Object[] args) {
            // create casts its first argument to Context.
            return ((Context) args[0]).getSharedPreferences(PREF_INSTALL_SETTINGS, Context.MODE_PRIVATE);
        }
    };

    public static boolean installStarted;

    public static boolean isInstallStarted(Context context) {
        if (context == null) {
            // A null context returns false even when installStarted is already true.
            return false;
        }
        if (installStarted) {
            return true;
        }
        return prefsProvider.get(context).getBoolean(KEY_INSTALL_FLAG_V2, false);
    }
}
