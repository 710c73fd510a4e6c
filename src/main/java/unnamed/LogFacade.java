/*
 * Static logging front end: every call forwards to one shared LottieLogger, which the static
 * initializer sets to a LogcatLogger before any method can run.
 */
package unnamed;

import com.airbnb.lottie.LottieLogger;
import com.airbnb.lottie.utils.LogcatLogger;

public class LogFacade {

    private static LottieLogger delegate;

    static {
        delegate = new LogcatLogger();
    }

    public static void debug(String message) {
        delegate.debug(message);
    }

    public static void info(String message) {
        delegate.warning(message);
    }

    public static void error(String message, Throwable throwable) {
        delegate.error(message, throwable);
    }

    public static void warn(String message, Throwable throwable) {
        delegate.warning(message, throwable);
    }


}
