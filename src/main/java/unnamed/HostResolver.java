package unnamed;

/** The addresses a pack is uploaded to, in order. */
public class HostResolver {
    public static String[] resolveHosts(SendContext context, String url, boolean backup) {
        return new String[]{url};
    }
}
