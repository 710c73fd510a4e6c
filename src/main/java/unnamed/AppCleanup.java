package unnamed;

import android.app.Activity;

import com.bumptech.glide.Glide;

/** Frees what a closed video page leaves behind: the image memory cache. */
public class AppCleanup {
    public static void cleanup(Activity activity) {
        if (activity == null) return;
        Glide.get(activity.getApplicationContext()).clearMemory();
    }
}
