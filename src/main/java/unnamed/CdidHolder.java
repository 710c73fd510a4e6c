/*
 * Keeps one random id in preferences: the shared provider reads "cdid" from the SharedPreferences
 * passed first, and when it is absent or empty it generates a UUID, stores it via PrefsUtils and
 * returns it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class CdidHolder {
    /**
     * cdid 的提供者，没有保存过时生成并保存
     */
    public static ValueProvider<String> cdidProvider = new ValueProvider<String>() {

        @Override
        public String create(Object... params) {
            SharedPreferences preferences = (SharedPreferences) params[0];
            String cdid = preferences.getString("cdid", "");
            if (TextUtils.isEmpty(cdid)) {
                cdid = UUID.randomUUID().toString();
                PrefsUtils.putString(preferences, "cdid", cdid);
            }
            return cdid;
        }
    };
}
