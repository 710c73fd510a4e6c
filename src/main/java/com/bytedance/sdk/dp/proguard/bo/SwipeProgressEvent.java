package com.bytedance.sdk.dp.proguard.bo;

import unnamed.QueuedTask;

/**
 * How far the card strip is pulled past its end (0..1; from 0.5 on, letting go opens the player).
 */
public class SwipeProgressEvent extends QueuedTask {
    private float progress;

    public static SwipeProgressEvent obtain() {
        return new SwipeProgressEvent();
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }
}
