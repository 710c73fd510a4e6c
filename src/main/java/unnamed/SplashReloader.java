package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;

/**
 * The guest user of this install. The server hands out the guest id (user/guest) that favourites,
 * coins and withdraw records are kept under; it is stored under KEY_GUEST_ID.
 */
public class SplashReloader {
    private static final SplashReloader INSTANCE = new SplashReloader();
    private static final String KEY_GUEST_ID = "KEY_GUEST_ID";

    public static SplashReloader getInstance() {
        return INSTANCE;
    }

    public static User getUser() {
        return new User(AppConfig.instance.getString(KEY_GUEST_ID, ""));
    }

    /** The build shown on the "mine" page: version name and version code, e.g. "1.0.1". */
    public String versionName() {
        return AppUtils.getVersionName(com.garrilix.common.app.AppCommon.instance) + "." + AppUtils.getVersionCode();
    }

    public String getUserId() {
        return getUser().getGuestId();
    }

    /** Registers (or refreshes) the guest with the server and stores the id it answers. */
    public void reload() {
        new ApiClient().getGuest((JsonObject json) -> {
            if (json != null && json.has("guestId") && !TextUtils.isEmpty(json.get("guestId").getAsString())) {
                AppConfig.instance.putString(KEY_GUEST_ID, json.get("guestId").getAsString());
            }
        });
    }

    public static class User {
        private final String guestId;

        User(String guestId) {
            this.guestId = guestId;
        }

        public String getGuestId() {
            return guestId;
        }
    }
}
