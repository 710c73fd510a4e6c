package unnamed;

/**
 * Told when a tips dialog has finished, with its result code.
 */
public interface TipsResultListener {
    void onResult(int result);
}
