package unnamed;

import androidx.annotation.Nullable;

/**
 * Result of one ApiClient call, delivered on the main thread; null when the call failed.
 */
public interface ResultObserver<T> {
    void onResult(@Nullable T result);
}
