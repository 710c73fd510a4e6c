package com.garrilix.show.video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/** The permission rows still off, on the other flavour's page. */
public class SetPermissRecycerViewNo extends SetPermissRecycerView {
    public interface OnClickItemPermissListener extends SetPermissRecycerView.OnClickItemPermissListener {
    }

    public SetPermissRecycerViewNo(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
