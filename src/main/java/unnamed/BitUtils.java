package unnamed;

/**
 * Bit-mask helpers.
 */
public class BitUtils {
    public static class Flags {
        public static boolean has(int flags, int mask) {
            return (flags & mask) == mask;
        }

        public static int add(int flags, int mask) {
            return flags | mask;
        }

        public static int remove(int flags, int mask) {
            return flags & ~mask;
        }
    }
}
