package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The content SDK's own event bus: a posted QueuedTask reaches every registered listener on the
 * main thread.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final List<AdEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(AdEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(AdEventListener listener) {
        listeners.remove(listener);
    }

    public void post(final QueuedTask task) {
        handler.post(() -> {
            task.markStarted();
            for (AdEventListener listener : listeners) {
                listener.onEvent(task);
            }
        });
    }
}
