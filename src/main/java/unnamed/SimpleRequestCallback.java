package unnamed;

import okhttp3.Response;

/**
 * Turns an HTTP response into the value a request delivers.
 */
public abstract class SimpleRequestCallback<T> {
    public abstract T convertResponse(Response response) throws Throwable;
}
