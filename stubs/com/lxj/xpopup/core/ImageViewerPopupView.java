// Stand-in for XPopup (com.lxj.xpopup): the image viewer popup (only its type is used).
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.impl.FullScreenPopupView;

public class ImageViewerPopupView extends FullScreenPopupView {
    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
