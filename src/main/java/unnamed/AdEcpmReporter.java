package unnamed;

/**
 * Reports an ad's show (event "1") or click (event "2") with its eCPM and scene to the server.
 */
public class AdEcpmReporter {

    public void report(String ritId, String advertiser, String abTest, String event, String ecpm,
                       String scene, String requestId) {
        new ApiClient().reportAd(ritId, advertiser, abTest, event, ecpm, scene, requestId, result -> {
        });
        LogUtils.i("AdEcpmReporter", scene + " rit=" + ritId + " adn=" + advertiser + " ab=" + abTest
                + " event=" + event + " ecpm=" + ecpm + " req=" + requestId);
    }
}
