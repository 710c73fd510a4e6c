package unnamed;

/**
 * Result code of a follow request: 0 on success, else the error code.
 */
public interface FollowCallback {
    void onResult(int code);
}
