/*
 * Registers three notification channels with the system on Android O and later. One is a
 * high-importance channel under a base id, and two default-importance channels take ids derived
 * from it with ".normal" and ".silent". All three go in one batch call, and nothing is registered
 * if the notification service is unavailable.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Arrays;
import java.util.List;

public class NotificationChannelHelper {

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createChannels(Context ctx) {
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, and returning early then skips channel creation
        // instead of failing.
        if (nm == null) {
            return;
        }

        String id = "com.garrilix.call.show";
        NotificationChannel defaultChannel = new NotificationChannel(id, "\u5173\u952e\u901a\u77e5",
                NotificationManager.IMPORTANCE_HIGH);

        // Appending a suffix to the base id keeps every channel id distinct, for example base +
        // ".normal".
        String normalChannelId = id + ".normal";
        String normalChannelName = "\u91cd\u8981\u901a\u77e5";
        NotificationChannel normalChannel = new NotificationChannel(normalChannelId, normalChannelName,
                NotificationManager.IMPORTANCE_DEFAULT);

        String silentChannelId = id + ".silent";
        String silentChannelName = "\u91cd\u8981\u901a\u77e5";
        NotificationChannel silentChannel = new NotificationChannel(silentChannelId, silentChannelName,
                NotificationManager.IMPORTANCE_DEFAULT);
        // Clearing both the sound and the vibration pattern is what makes this channel quiet,
        // while its importance stays the same as the normal channel's.
        silentChannel.setSound(null, null);
        silentChannel.setVibrationPattern(null);

        List<NotificationChannel> channels = Arrays.asList(defaultChannel, normalChannel, silentChannel);

        // The same ids can be registered again without an error, so this method can run on every
        // start.
        nm.createNotificationChannels(channels);
    }
}
