package unnamed;

import androidx.annotation.Nullable;

/**
 * Result of a content-server request, on the main thread.
 */
public interface ApiCallback<T> {
    void onSuccess(T data);

    void onError(int code, String message, @Nullable T data);
}
