package unnamed;

/**
 * Holds the content SDK's access token; an empty string until one is set.
 */
public class TokenManager {
    private static final TokenManager INSTANCE = new TokenManager();
    private volatile String accessToken = "";

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken == null ? "" : accessToken;
    }
}
