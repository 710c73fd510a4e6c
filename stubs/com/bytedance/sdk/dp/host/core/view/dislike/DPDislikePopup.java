// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.view.dislike, not served): the dislike
// popup under a view; its button calls back and closes it.
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class DPDislikePopup {
    private static final DPDislikePopup INSTANCE = new DPDislikePopup();

    public static DPDislikePopup getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, View anchor, DPDislikeRelativeLayout.Callback callback) {
        DPDislikeRelativeLayout content = new DPDislikeRelativeLayout(activity);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.button.setOnClickListener(v -> {
            popup.dismiss();
            callback.call();
        });
        popup.showAsDropDown(anchor);
    }
}
