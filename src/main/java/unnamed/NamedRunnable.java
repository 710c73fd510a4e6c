/*
 * Abstract Runnable carrying a name for callers to read; the no-argument constructor leaves the
 * name null.
 */
package unnamed;

public abstract class NamedRunnable implements Runnable {
    private String mName;

    public NamedRunnable(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public NamedRunnable() {}
}
