package unnamed;

/**
 * Answer of a GuideSwitchConfig load: onEvent with the server's status ("exit", "reLoad" or a plain
 * result), onError when the config could not be had.
 */
public interface ConfigCallback {
    void onEvent(String result);

    void onError(int errorCode, String errorMessage);
}
