package com.garrilix.common.event;

/**
 * A first-run guide overlay appeared (true) or went away (false).
 */
public class GuideVisibilityEvent {
    private final boolean enabled;

    public GuideVisibilityEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
