package unnamed;

/**
 * A callback with no arguments that returns a value.
 */
public interface ZeroArgFunction<R> {
    R invoke();
}
