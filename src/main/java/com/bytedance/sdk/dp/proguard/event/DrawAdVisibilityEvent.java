package com.bytedance.sdk.dp.proguard.event;

import unnamed.QueuedTask;

/**
 * The draw feed's ad page at a position is hidden (covered by the host) or shown again.
 */
public class DrawAdVisibilityEvent extends QueuedTask {
    private final int position;
    private final boolean hidden;

    public DrawAdVisibilityEvent(int position, boolean hidden) {
        this.position = position;
        this.hidden = hidden;
    }

    public int getPosition() {
        return position;
    }

    public boolean isHidden() {
        return hidden;
    }
}
