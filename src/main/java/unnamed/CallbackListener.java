/*
 * Callback contract reporting either success or a failure carrying an integer code.
 */
package unnamed;

public interface CallbackListener {
    void onSuccess();

    void onError(int code);
}
