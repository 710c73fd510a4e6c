package unnamed;

/**
 * Listener of the SDK's EventBus.
 */
public interface AdEventListener {
    void onEvent(QueuedTask task);
}
