package unnamed;

import androidx.annotation.Nullable;

/**
 * Result of a content-SDK API call: the parsed answer, or an error code and message with whatever
 * answer was parsed.
 */
public interface ApiCallback<T> {
    void onSuccess(T result);

    void onError(int code, String msg, @Nullable T result);
}
