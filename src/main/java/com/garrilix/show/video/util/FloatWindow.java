/*
 * Removes a stored view from its window manager on dismiss, skipping when either reference is
 * unset and logging instead of throwing if removal fails.
 */
package com.garrilix.show.video.util;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;

public class FloatWindow {
    View view;
    WindowManager windowManager;
    public void dismiss() {
        if(windowManager!=null&& view!=null){
            try {
                windowManager.removeViewImmediate(view);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("tag","错误"+e.getMessage());
            }
        }
    }


    public FloatWindow() {

    }

    /**
     * Created eagerly when the class loads.
     */
    public static FloatWindow instance = new FloatWindow();
}
