/*
 * Tracks a task's wait in a queue: enqueue sets the flag, stamps the time and posts the task to
 * the EventBus singleton; markStarted clears the flag and stamps the start; toString prints the
 * wait in milliseconds.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Locale;

public class QueuedTask {

    private boolean queued = true; // 是否在队列里
    private long enqueueTime = 0; // 入队时间
    private long startTime = 0; // 出队时间

    @NonNull
    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "(:IN-QUEUE %d)", startTime - enqueueTime);
    }

    void markStarted() {
        this.queued = false;
        // Only the first start is timed, since enqueue never resets startTime.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public void enqueue() {
        this.queued = true;
        this.enqueueTime = System.currentTimeMillis();
        EventBus.getInstance().post(this);
    }

    public boolean isQueued() {
        return queued;
    }
}
