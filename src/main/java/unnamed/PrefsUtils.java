package unnamed;

import android.content.SharedPreferences;

public class PrefsUtils {
    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
