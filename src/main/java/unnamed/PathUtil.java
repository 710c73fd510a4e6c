package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PathUtil {
    /**
     * The app's folder [name] under its external downloads folder, ending in "/", made if absent;
     * the player writes call shows, wallpapers and ringtones to the same place.
     */
    public static String getDir(Context context, String name) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (base == null) base = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
