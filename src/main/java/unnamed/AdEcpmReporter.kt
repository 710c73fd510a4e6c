package unnamed

/** Reports a feed ad's show or click with its eCPM to the server; the answer is not needed. */
class AdEcpmReporter {
    fun report(ritId: String?, advertiser: String?, abTest: String?, event: String?, ecpm: String?, scene: String?, requestId: String?) {
        ApiClient().reportAd(ritId, advertiser, abTest, event, ecpm, scene, requestId) { }
    }
}
