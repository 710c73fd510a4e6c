package unnamed;

/**
 * Reports an ad's show (event "1") or click (event "2") with its eCPM and scene. No reporting
 * endpoint exists here, so the report goes to the log.
 */
public class AdEcpmReporter {

    public void report(String ritId, String advertiser, String abTest, String event, String ecpm,
                       String scene, String requestId) {
        LogUtils.i("AdEcpmReporter", scene + " rit=" + ritId + " adn=" + advertiser + " ab=" + abTest
                + " event=" + event + " ecpm=" + ecpm + " req=" + requestId);
    }
}
