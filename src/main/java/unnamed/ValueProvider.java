package unnamed;

/** LazyFactory under the name the AppLog header code uses. */
public abstract class ValueProvider<T> extends LazyFactory<T> {
}
