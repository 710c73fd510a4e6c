package unnamed;

public final class SystemPropertyUtil {

    /**
     * Removes the property with the specified key in the system properties.
     * If there's no such property, this method does nothing.
     */
    public static String clearProperty(String key) {
        // Always returns "". A null or empty key, or denied access, throws, and the throw is
        // ignored.
        try {
            System.clearProperty(key);
        } catch (Throwable ignored) {
            return "";
        }
        return "";
    }
}
