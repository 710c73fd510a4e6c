package unnamed

/** The ad unit ids, deployment settings kept in AppConfig. */
object AdIds {
    @JvmStatic fun getSplashId() = AppConfig.getString("KEY_AD_SPLASH_ID")
    @JvmStatic fun getRewardId() = AppConfig.getString("KEY_AD_REWARD_ID")
    @JvmStatic fun getInterId() = AppConfig.getString("KEY_AD_INTER_ID")
    @JvmStatic fun getNativeId() = AppConfig.getString("KEY_AD_NATIVE_ID")
    @JvmStatic fun getBannerId() = AppConfig.getString("KEY_AD_BANNER_ID")
}

/** The banner id under the name the withdraw page uses. */
object AdConfigs {
    @JvmStatic fun getBannerAdId() = AdIds.getBannerId()
}
