package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast shown with the given context.
 */
public class ToastUtils2 {
    public static void show(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
