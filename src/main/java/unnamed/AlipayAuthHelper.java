package unnamed;

/** AlipayAuthManager under the name the withdraw page uses. */
public class AlipayAuthHelper {
    public static AlipayAuthManager getInstance() {
        return AlipayAuthManager.getInstance();
    }
}
