/*
 * Callback reporting a tagged event, or an error code and tag.
 */
package unnamed;

public interface ResultCallback3 {

    void onEvent(String tag);

    void onError(int code, String tag);

}
