/*
 * Runs a 500 ms tick loop on a dedicated `HandlerThread`, and looks up, stores and releases
 * `NewsInsertTimer` objects keyed by `AdModel` id. Every timer is built with the manager's
 * handler, so work it posts runs on that same thread. Pause and show flags coming from the UI are
 * passed to the matching timer by id.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdModel;

/**
 * Keeps one NewsInsertTimer per ad id (the news page's params hash code) and drives them from a dedicated background thread.
 */
public class InsertTimerManager implements Handler.Callback {
    private final Handler handler;
    /**
     * A concurrent map, because the handler thread and callers on other threads can read and write
     * it without locking.
     */
    public Map<Integer, NewsInsertTimer> timers = new ConcurrentHashMap<>();
    private final HandlerThread thread;

    private static volatile InsertTimerManager instance;

    /**
     * The thread must be started before `getLooper`. The first empty message starts the tick loop.
     */
    private InsertTimerManager() {
        thread = new HandlerThread("InsertTimerThread");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
        handler.sendEmptyMessage(1);
    }

    public static InsertTimerManager getInstance() {
        if (instance == null) {
            synchronized (InsertTimerManager.class) {
                if (instance == null) {
                    instance = new InsertTimerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every handled message, whatever its `what`, schedules another `what == 1` message 500 ms
     * later. The loop therefore never stops, and the thread lives as long as the singleton.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 1) {
            checkTimers();
        }
        handler.sendEmptyMessageDelayed(1, 500);
        return true;
    }
    
    private void checkTimers() {

    }

    public void setTimerPaused(int timerId, boolean pause) {
        NewsInsertTimer timer = getTimerById(timerId);
        if (timer == null) {
            return;
        }
        timer.adjustBlockCount(pause);
    }

    /**
     * An existing timer for the same id is kept, so calling this again keeps that timer's state
     * instead of replacing it.
     */
    public void addTimer(AdModel adModel) {
        if (adModel == null) {
            return;
        }

        NewsInsertTimer timer = findTimer(adModel);
        if (timer == null) {
            timer = new NewsInsertTimer(handler, adModel);
        }
        timers.put(adModel.getId(), timer);
    }

    public NewsInsertTimer findTimer(AdModel adModel) {
        if (adModel == null) {
            return null;
        }
        return timers.get(adModel.getId());
    }

    public void setTimerRunning(int id, boolean read) {
        NewsInsertTimer timer = getTimerById(id);
        if (timer == null) {
            return;
        }
        timer.setCanShow(read);
    }

    public NewsInsertTimer getTimerById(int id) {
        // Timers are keyed by the page params' hash code, which may be negative; 0 is no id.
        if (id != 0) {
            return timers.get(id);
        }
        return null;
    }

    /**
     * The entry is removed before release, so a second call with the same ad finds nothing and
     * does nothing.
     */
    public void removeTimer(AdModel feed) {
        if (feed == null) {
            return;
        }
        NewsInsertTimer timer = timers.remove(feed.getId());
        if (timer != null) {
            timer.release();
        }
    }
}
