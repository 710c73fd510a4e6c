package unnamed;

/**
 * Addresses of the content SDK's server. The base is the setting "dp.api.base" (default: this
 * machine's loopback).
 */
public class ApiUrls {
    private static volatile String baseUrl = System.getProperty("dp.api.base", "http://127.0.0.1:18766");

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getDislikeUrl() {
        return baseUrl + "/open/dislike";
    }

    public static String getUserProfileUrl() {
        return baseUrl + "/open/user/profile";
    }

    public static String getFollowUrl(boolean follow) {
        return baseUrl + (follow ? "/open/follow" : "/open/unfollow");
    }
}
