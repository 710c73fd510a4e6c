/*
 * Runs a named HandlerThread and accepts work before its Looper exists. Until the looper thread
 * creates the Handler, sendMessageAtTime parks each message with its absolute uptime in a queue,
 * under the shared lock. onLooperPrepared then assigns the Handler under the same lock and posts a
 * QueueDrainer that replays the parked messages. start() must be called for anything to run;
 * before that, every post is only buffered.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.bytedance.framwork.core.de.ha.uf57;
import com.bytedance.framwork.core.de.ha.uf57.ud05;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageQueueThread {
    /**
     * Volatile so that the unlocked null check in sendMessageAtTime sees the Handler once the
     * looper thread publishes it.
     */
    private volatile Handler handler;
    private final Queue<TimedMessage> timedMessages = new ConcurrentLinkedQueue<>();
    private final Queue<Message> frontMessages = new ConcurrentLinkedQueue<>();
    private final Object lock = new Object();
    private final HandlerThread thread;

    /**
     * With a null runnable, this matches entries that have no callback; otherwise it matches
     * entries whose callback equals the runnable.
     */
    static final ud05<TimedMessage, Runnable> timedMessageFilter = new ud05<TimedMessage, Runnable>() {
        @Override
        public boolean അ(TimedMessage message, Runnable runnable) {
            if (runnable == null) {
                return message == null || message.message == null || message.message.getCallback() == null;
            } else {
                return message != null && message.message != null && runnable.equals(message.message.getCallback());
            }

        }
    };

    /**
     * Same rule as timedMessageFilter, applied to bare messages.
     */
    static final ud05<Message, Runnable> runnableFilterMessage = new ud05<Message, Runnable>() {
        @Override
        public boolean അ(Message message, Runnable runnable) {
            if (runnable == null) {
                return message == null || message.getCallback() == null;
            } else {
                return message != null && runnable.equals(message.getCallback());
            }

        }
    };


    public MessageQueueThread(String name) {
        thread = new LooperThread(name);
    }

    /**
     * Before the Handler exists, this yields a message with no target; the Handler that finally
     * sends it sets itself as the target.
     */
    private Message messageFor(Runnable runnable) {
        return Message.obtain(handler, runnable);
    }

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return sendMessageDelayed(messageFor(runnable), delayMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        // Negative delays are clamped to 0, so a delay of -50 posts at the current uptime.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return sendMessageAtTime(msg, SystemClock.uptimeMillis() + delayMillis);
    }

    public final boolean post(Runnable runnable) {
        return sendMessageDelayed(messageFor(runnable), 0);
    }

    public final boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        // Rechecked under the lock because onLooperPrepared assigns the Handler under the same
        // lock; a message is parked only while no Handler exists, and that path reports true.
        if (handler == null) {
            synchronized (lock) {
                if (handler == null) {
                    TimedMessage timedMessage = new TimedMessage(msg, uptimeMillis);
                    timedMessages.add(timedMessage);
                    return true;
                }
            }
        }
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public void start() {
        this.thread.start();
    }


    public final void removeCallbacks(Runnable r) {
        // The buffered queues are walked only while either of them still holds entries; callbacks
        // equal to r are removed from the Handler's queue once that Handler exists.
        if (!timedMessages.isEmpty() || !frontMessages.isEmpty()) {

            uf57.അ(timedMessages, r, timedMessageFilter);
            uf57.അ(frontMessages, r, runnableFilterMessage);
        }
        if (handler != null) {
            handler.removeCallbacks(r);
        }
    }

    /**
     * Keeps the absolute uptime the message was due at, so a late replay keeps its original time;
     * a time already past is delivered as soon as the looper reaches it.
     */
    static class TimedMessage {
        Message message;
        long time;

        TimedMessage(Message message, long time) {
            this.message = message;
            this.time = time;
        }
    }

    class QueueDrainer implements Runnable {

        @Override
        public void run() {
            // Front-of-queue messages are replayed before timed ones.
            flushFrontMessages();
            flushTimedMessages();
        }

        void flushTimedMessages() {
            while (!timedMessages.isEmpty()) {
                TimedMessage timedMessage = timedMessages.poll();
                if (handler != null) {
                    handler.sendMessageAtTime(timedMessage.message, timedMessage.time);
                }
            }
        }

        void flushFrontMessages() {
            while (!frontMessages.isEmpty()) {
                if (handler != null) {
                    handler.sendMessageAtFrontOfQueue(frontMessages.poll());
                }
            }
        }
    }

    class LooperThread extends HandlerThread {

        LooperThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            synchronized (lock) {
                // Created on the looper thread, so it is bound to that thread's Looper.
                handler = new Handler();
            }

            handler.post(new QueueDrainer());
            // Restarts Looper.loop after each logged throwable, so one failing message does not
            // end the thread; this method never returns.
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable throwable) {
                    Log.e("MessageQueueThread", "Uncaught throwable on looper thread " + getName(), throwable);
                    // keep looping so an uncaught error does not end the thread
                }
            }
        }
    }
}
