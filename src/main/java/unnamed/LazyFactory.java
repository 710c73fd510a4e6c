package unnamed;

/** Makes its value on the first get, from that call's arguments, and keeps it. */
public abstract class LazyFactory<T> {
    private volatile T value;

    protected abstract T create(Object... args);

    public T get(Object... args) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create(args);
                }
            }
        }
        return value;
    }
}
