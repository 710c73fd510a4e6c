/*
 * Runs one of two listener callbacks on the main thread after a delay, and lets that countdown be
 * paused and resumed without losing time already waited. schedule() posts a delayed Handler
 * message and records when it started. pause() pulls a still-queued message, remembers which
 * action it was and subtracts the elapsed time. resume() re-posts that action for the time left.
 * reset() drops every queued message and the saved state, and release() also drops the listener.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

class DelayedActionScheduler implements Handler.Callback {
    interface ActionListener {
        void onFirstAction();
        void onSecondAction();
    }

    /**
     * These what codes double as values of pendingAction, so resume() can re-post the message that
     * pause() removed.
     */
    private static final int WHAT_FIRST_ACTION = 20;
    private static final int WHAT_SECOND_ACTION = 21;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private ActionListener listener;

    /**
     * Zero means nothing is paused.
     */
    private int pendingAction = 0;
    private long startUptime;
    private long remainingDelay;

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case WHAT_FIRST_ACTION:
                // Clears any queued copies so the callback runs once.
                handler.removeMessages(WHAT_FIRST_ACTION);
                if (listener != null) {
                    listener.onFirstAction();
                }
                break;
            case WHAT_SECOND_ACTION:
                handler.removeMessages(WHAT_SECOND_ACTION);
                if (listener != null) {
                    listener.onSecondAction();
                }
                break;
        }
        return true;
    }

    // mode selects the action (1 = first, 2 = second); delayMillis is the delay in milliseconds
    public void schedule(@NonNull ActionListener listener, int mode, int delayMillis) {
        this.listener = listener;
        startUptime = SystemClock.uptimeMillis();
        this.remainingDelay = delayMillis;

        // Any other mode posts nothing, though the listener and timing are still stored.
        if (mode == 1) {
            handler.sendEmptyMessageDelayed(WHAT_FIRST_ACTION, delayMillis);
        } else if (mode == 2) {
            handler.sendEmptyMessageDelayed(WHAT_SECOND_ACTION, delayMillis);
        }
    }

    public void release() {
        reset();
        listener = null;
    }

    public void resume() {
        // Restarting the clock makes a later pause() subtract only time since this resume:
        // schedule 5000 ms, pause after 2000 leaves 3000, resume, pause after 1000 leaves 2000.
        startUptime = SystemClock.uptimeMillis();
        long realDelay = remainingDelay;
        // A negative remainder is clamped to post at once.
        if (realDelay < 0) {
            realDelay = 0;
        }
        if (pendingAction == WHAT_SECOND_ACTION) {
            handler.sendEmptyMessageDelayed(WHAT_SECOND_ACTION, realDelay);
        } else if (pendingAction == WHAT_FIRST_ACTION) {
            handler.sendEmptyMessageDelayed(WHAT_FIRST_ACTION, realDelay);
        }
        pendingAction = 0;
    }

    public void reset() {
        pendingAction = 0;
        startUptime = 0;
        remainingDelay = 0;
        handler.removeCallbacksAndMessages(null);
    }

    public void pause() {
        // Only a still-queued message is paused; once its callback has run, nothing changes.
        if (handler.hasMessages(WHAT_FIRST_ACTION)) {
            handler.removeMessages(WHAT_FIRST_ACTION);
            pendingAction = WHAT_FIRST_ACTION;
            long elapsed = SystemClock.uptimeMillis() - startUptime;
            remainingDelay -= elapsed;
        } else if (handler.hasMessages(WHAT_SECOND_ACTION)) {
            handler.removeMessages(WHAT_SECOND_ACTION);
            pendingAction = WHAT_SECOND_ACTION;
            long elapsed = SystemClock.uptimeMillis() - startUptime;
            remainingDelay -= elapsed;
        }
    }

    public boolean isPending() {
        return pendingAction != 0;
    }
}
