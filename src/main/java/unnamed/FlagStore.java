/*
 * Keeps one shared, lazily created store of named flags. Each name maps to an integer mask in a
 * concurrent map. Adding sets bit 1, removing clears it, and checking tests it. Empty names are
 * ignored.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlagStore {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static FlagStore instance = null;
    // Each value is a bit mask; bit 1 marks the flag as set.
    private final Map<String, Integer> flags;

    private FlagStore() {
        flags = new ConcurrentHashMap<>();
    }

    public static FlagStore getInstance() {
        if (instance == null) {
            synchronized (FlagStore.class) {
                if (instance == null) {
                    instance = new FlagStore();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for empty or unknown names and for any error thrown while testing the mask.
     */
    private boolean checkFlag(String flag) {
        try {
            if (!TextUtils.isEmpty(flag) && flags.containsKey(flag)) {
                return BitUtils.Flags.has(flags.get(flag), 1);
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Adding an unknown name starts its mask at 0 before setting the bit; removing an unknown name
     * leaves the map unchanged.
     */
    private void updateFlag(boolean isAdd, String flag) {
        if (TextUtils.isEmpty(flag)) {
            return;
        }
        if (isAdd) {
            if (!flags.containsKey(flag)) {
                flags.put(flag, 0);
            }
            int flagId = flags.get(flag);
            flagId = BitUtils.Flags.add(flagId, 1);
            flags.put(flag, flagId);
        } else {
            if (flags.containsKey(flag)) {
                int flagId = flags.get(flag);
                flagId = BitUtils.Flags.remove(flagId, 1);
                flags.put(flag, flagId);
            }
        }
    }

    public void removeFlag(String flag) {
        updateFlag(false, flag);
    }

    public boolean hasFlag(String flag) {
        return checkFlag(flag);
    }

    public void addFlag(String flag) {
        updateFlag(true, flag);
    }
}
