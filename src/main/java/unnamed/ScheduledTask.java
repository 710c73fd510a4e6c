/*
 * Runnable that posts itself on the given Handler: schedule() uses the stored delay and
 * scheduleAfter uses a given one, and a delay of 0 or less posts at once. The interval is only
 * stored and returned by getInterval.
 */
package unnamed;

import android.os.Handler;

public abstract class ScheduledTask implements Runnable {
    private final long interval;
    private final long delay;
    private Handler handler;

    ScheduledTask(Handler handler, long delay, long interval) {
        this.handler = handler;
        this.delay = delay;
        this.interval = interval;
    }

    void schedule() {
        if (getDelay() > 0) {
            handler.postDelayed(this, getDelay());
        } else {
            handler.post(this);
        }
    }

    long getInterval() {
        return interval;
    }

    long getDelay() {
        return delay;
    }

    void scheduleAfter(long delay) {
        if (delay > 0) {
            handler.postDelayed(this, delay);
        } else {
            handler.post(this);
        }
    }
}
