package com.bytedance.sdk.dp.proguard.drawad;

import android.view.View;

import java.util.List;

/**
 * The pro card of a mixed ad page (pro type 2).
 */
interface ProController {
    ProController build();

    void setOffset(int offset);

    void setSupportsPlay(boolean supportsPlay);

    void show();

    void pause();

    void updateProgress(long position, long duration);

    List<View> getPrimaryViews();

    List<View> getSecondaryViews();
}
