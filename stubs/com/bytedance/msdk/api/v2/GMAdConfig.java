// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not served): the start-up configuration.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public String appId, appName, publisherDid;
    public boolean debug, openAdnTest;
    public GMConfigUserInfoForSegment userInfoForSegment;
    public GMPangleOption pangleOption;
    public GMPrivacyConfig privacyConfig;

    public static class Builder {
        private final GMAdConfig c = new GMAdConfig();

        public Builder setAppId(String v) { c.appId = v; return this; }

        public Builder setAppName(String v) { c.appName = v; return this; }

        public Builder setDebug(boolean v) { c.debug = v; return this; }

        public Builder setPublisherDid(String v) { c.publisherDid = v; return this; }

        public Builder setOpenAdnTest(boolean v) { c.openAdnTest = v; return this; }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment v) { c.userInfoForSegment = v; return this; }

        public Builder setPangleOption(GMPangleOption v) { c.pangleOption = v; return this; }

        public Builder setPrivacyConfig(GMPrivacyConfig v) { c.privacyConfig = v; return this; }

        public GMAdConfig build() { return c; }
    }
}
