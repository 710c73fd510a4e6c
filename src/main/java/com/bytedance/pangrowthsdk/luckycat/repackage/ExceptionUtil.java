package com.bytedance.pangrowthsdk.luckycat.repackage;

final class ExceptionUtil {
    private ExceptionUtil() {
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    static void sneakyRethrow(Throwable t) {
        ExceptionUtil.<Error>rethrow(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
