package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

/**
 * Remembers whether the user lets the app post notifications (AppConfig KEY_NOTIFICATION_ENABLED):
 * read from the NotificationManager from Android 7, through the compat helper before.
 */
public class NotificationHelper {
    private static final NotificationHelper INSTANCE = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void register(Context context, NotificationManager manager) {
        AppConfig.INSTANCE.putBoolean("KEY_NOTIFICATION_ENABLED", manager.areNotificationsEnabled());
    }

    public void registerLegacy(Context context, NotificationManager manager) {
        AppConfig.INSTANCE.putBoolean("KEY_NOTIFICATION_ENABLED", NotificationManagerCompat.from(context).areNotificationsEnabled());
    }
}
