package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * A plain dialog without a title; with transparent set, its window has no background, so only the
 * content view shows.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean transparent) {
        super(context);
        Window window = getWindow();
        if (transparent && window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setLoadingView(View view) {
        setContentView(view);
    }
}
