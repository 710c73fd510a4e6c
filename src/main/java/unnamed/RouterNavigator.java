package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.garrilix.common.app.AppCommon;

/**
 * Opens the screen of a route path such as "/library_mvvm/ToolMainActivity": the app's declared
 * activity whose class name is the path's last segment.
 */
public class RouterNavigator {
    public static final RouterNavigator INSTANCE = new RouterNavigator();
    public static final RouterNavigator instance = INSTANCE;

    public boolean navigate(String path) {
        Context context = AppCommon.instance;
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities == null) return false;
            for (ActivityInfo info : activities) {
                if (info.name.endsWith("." + name)) {
                    Intent intent = new Intent().setClassName(context, info.name);
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.d("RouterNavigator", String.valueOf(e.getMessage()));
        }
        return false;
    }
}
