package unnamed;

import android.os.Bundle;

/** The play session: started at a time, reported once it has lasted long enough. */
public class TextUtils2 {
    private long start = -1;

    public void startSession(long nowMs) {
        start = nowMs;
    }

    /** The session's data once it has run at least minDurationMs (then a new one starts), else null. */
    public Bundle getSessionBundle(long nowMs, long minDurationMs) {
        if (start < 0 || nowMs - start < minDurationMs) return null;
        Bundle b = new Bundle();
        b.putLong("duration", nowMs - start);
        start = nowMs;
        return b;
    }
}
