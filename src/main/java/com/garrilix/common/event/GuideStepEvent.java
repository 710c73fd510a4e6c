package com.garrilix.common.event;

/**
 * Asks the player screen to show the given step of its first-run guide.
 */
public class GuideStepEvent {
    private final int step;

    public GuideStepEvent(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
