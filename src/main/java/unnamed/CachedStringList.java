/*
 * Holds one process-wide list of strings behind a lazily created singleton. Callers share whatever
 * list reference was last set, and the list starts out as an empty immutable list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class CachedStringList {
    private List<String> items = Collections.emptyList();
    private static volatile CachedStringList instance;
    public static CachedStringList getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check under the lock stops two threads from each creating
        // one.
        if (instance == null) {
            synchronized (CachedStringList.class) {
                if (instance == null) {
                    instance = new CachedStringList();
                }
            }
        }
        return instance;
    }
    public List<String> getItems() {
        return items;
    }
    public void setItems(List<String> items) {
        this.items = items;
    }
}
