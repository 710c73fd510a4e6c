package unnamed;

/**
 * Result of a CacheBuilder request: the HTTP answer, or a failure with its code and message.
 */
public interface RequestCallback<T> {
    void onResponse(CacheBuilder request, HttpResponse<T> response);

    void onFailure(CacheBuilder request, int code, String msg, Throwable e);
}
