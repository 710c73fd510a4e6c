package unnamed;

/** Holds a play task until the player's surface is ready. */
public class FocusHelper {
    private Runnable pending;
    private boolean ready;

    public void requestFocus(Runnable task) {
        if (ready) {
            task.run();
        } else {
            pending = task;
        }
    }

    public void abandonFocus() {
        pending = null;
        ready = false;
    }

    public void notifyReady() {
        ready = true;
        Runnable task = pending;
        pending = null;
        if (task != null) task.run();
    }
}
