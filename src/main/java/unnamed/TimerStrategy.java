/*
 * Fires the inherited trigger in two ways. When the app returns to the foreground after all of its
 * activities stopped, it calls trigger(true). A main-thread timer, set for three hours plus one
 * second, calls trigger(false) if enough time has passed. Foreground and background are tracked by
 * counting started activities through application lifecycle callbacks. scheduleTimer always clears
 * pending messages before sending, so at most one timer message is pending.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

public class TimerStrategy extends BaseStrategy {

    /**
     * Bound to the main looper, so checkTimeout runs on the same thread as the activity lifecycle
     * callbacks.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TncLogger.log("TimerStrategy", "timerHandler", "strategy trigger timer false");
            checkTimeout();
        }
    };
    private int activeCount = 0;
    private boolean inBackground = false;
    /**
     * Set at construction, and checkTimeout measures elapsed time from this value.
     */
    private long lastTriggerTime = System.currentTimeMillis();

    public TimerStrategy(ITNCDepend itncDepend) {
        super(itncDepend);
        registerLifecycleCallbacks();
        scheduleTimer();
    }

    private void onAppReenter() {
        TncLogger.log("TimerStrategy", "appReenter", "strategy trigger focus true");
        cancelTimer();
        trigger(true);
        scheduleTimer();
    }

    private void scheduleTimer() {
        cancelTimer();
        // three hours plus one second
        long delay = (10800L * 1000L) + (1L * 1000L);
        // The delay is 10,800,000 ms plus 1,000 ms, which is 10,801,000 ms, so a timer scheduled
        // at construction fires just past the 10,800,000 ms threshold that checkTimeout compares
        // against.
        timerHandler.sendEmptyMessageDelayed(1, delay);
    }

    private void cancelTimer() {
        // A null token removes every pending message and callback on this handler, and the timer
        // message is the only thing it is ever sent.
        timerHandler.removeCallbacksAndMessages(null);
    }

    private void registerLifecycleCallbacks() {
        Application application = (Application) tncDepend.getContext().getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // activeCount counts activities that have started but not stopped. When it reaches
                // zero in onActivityStopped, the app is marked as backgrounded, and the next start
                // counts as a re-entry.
                activeCount++;
                if (inBackground) {
                    // onAppReenter cancels the pending timer, triggers, and restarts the full
                    // delay before the background flag is cleared.
                    onAppReenter();
                    inBackground = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activeCount--;
                inBackground = activeCount == 0;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void checkTimeout() {
        long now = System.currentTimeMillis();
        // Example: the timer fires 10,801,000 ms after lastTriggerTime, which is at least
        // 10,800,000, so trigger(false) runs and the timer is scheduled again.
        if ((now - lastTriggerTime) >= (10800L * 1000L)) {
            trigger(false);
            scheduleTimer();
        }
    }
}
