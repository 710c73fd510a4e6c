package unnamed;

import com.airbnb.lottie.u13af;

public class LogFacade {

    /**
     * Every static method forwards to this delegate, which is set to DefaultLogger when the class
     * loads.
     */
    private static u13af delegate;

    static {
        delegate = new DefaultLogger();
    }

    public static void debug(String message) {
        delegate.ᚏ(message);
    }

    public static void info(String message) {
        delegate.അ(message);
    }

    public static void error(String message, Throwable throwable) {
        delegate.ჱ(message, throwable);
    }

    public static void warn(String message, Throwable throwable) {
        delegate.ឥ(message, throwable);
    }


}
