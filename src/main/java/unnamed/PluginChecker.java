/*
 * Holds one process-wide Checker that isAllowed consults; until a replacement is installed,
 * DefaultChecker answers false. setChecker takes effect only on its first call.
 */
package unnamed;

import android.content.Context;

import java.io.UnsupportedEncodingException;

public final class PluginChecker {

    private static Checker checker = new DefaultChecker();
    private static boolean initialized;

    /**
     * The first call locks the setting even when given null, in which case the default checker
     * stays in place.
     */
    public static void setChecker(Checker checker) {
        if (initialized) {
            return;
        }

        if (checker != null) {
            PluginChecker.checker = checker;
        }
        initialized = true;
    }

    /**
     * Returns null for a null or empty string.
     */
    public static byte[] toUtf8Bytes(String s) {
        byte[] bytes = null;
        try {
            if (s != null && s.length() > 0) {
                bytes = s.getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            bytes = s.getBytes();
        }
        return bytes;
    }

    static boolean isAllowed(Context context) {
        return checker.check(context);
    }


    public interface Checker {

        boolean check(Context context);
    }

    public static class DefaultChecker implements Checker {

        @Override
        public boolean check(Context context) {
            // Always false, so isAllowed refuses until another checker is set.
            return false;
        }
    }
}
