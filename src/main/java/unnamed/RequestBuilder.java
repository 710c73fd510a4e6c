package unnamed;

/**
 * A built request that can be sent; the answer goes to the callback on the main thread.
 */
public interface RequestBuilder {
    void send(RequestCallback<String> callback);
}
