/*
 * Base for draw-feed card holders that adds lifecycle, attach, focus, visibility and
 * playback-progress hooks to HolderContainer.DataHolder, each with an empty body, so a subclass
 * overrides only the callbacks it needs.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Activity;

import com.bytedance.sdk.dp.host.core.view.HolderContainer;

import unnamed.AdObject;

abstract class AbstractDrawHolder<DT> extends HolderContainer.DataHolder<DT> {

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public void onVisibilityChanged(boolean visible) {

    }

    public void onStart() {

    }

    public void onAttach(Activity activity, AdObject.AdEventListener adEventListener) {

    }

    public void onStop() {

    }

    public void onRelease() {

    }

    public void onProgress(long curr, int duration) {

    }
}
