package unnamed;

/**
 * A value that changed.
 */
public interface ValueCallback2<T> {
    void onChanged(T value);
}
