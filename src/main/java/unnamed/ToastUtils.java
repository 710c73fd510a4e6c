package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garrilix.common.app.AppCommon;

/**
 * Toasts over the application context, shown on the main thread whatever thread asks.
 * The error, warning and success forms are plain short toasts.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A toast showing [view] (e.g. the earn tab's reward tip). */
    public static void showCustomView(android.content.Context context, android.view.View view) {
        if (context == null) return;
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void show(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    public static void showError(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showWarning(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    private static void showToast(String msg, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppCommon.instance, msg, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(AppCommon.instance, msg, duration).show());
        }
    }
}
