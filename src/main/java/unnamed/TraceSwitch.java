package unnamed;

/** Whether the looper trace is on; a finished block turns it off. */
public class TraceSwitch {
    private static volatile boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
