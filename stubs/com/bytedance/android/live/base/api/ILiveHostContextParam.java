// Stand-in for the live SDK (com.bytedance.android.live, not served): what the host app tells the live SDK.
package com.bytedance.android.live.base.api;

public class ILiveHostContextParam {
    public boolean isDebug;
    public String partner, partnerSecret, channel, ecHostAppId, appName, clientKey;
    public InjectionAuth injectionAuth;

    /** The host's sign-in for live rooms. */
    public interface InjectionAuth {
    }

    public static class Builder {
        private final ILiveHostContextParam p = new ILiveHostContextParam();

        public Builder setIsDebug(boolean v) { p.isDebug = v; return this; }

        public Builder setPartner(String v) { p.partner = v; return this; }

        public Builder setPartnerSecret(String v) { p.partnerSecret = v; return this; }

        public Builder setChannel(String v) { p.channel = v; return this; }

        public Builder setECHostAppId(String v) { p.ecHostAppId = v; return this; }

        public Builder setAppName(String v) { p.appName = v; return this; }

        public Builder setInjectionAuth(InjectionAuth v) { p.injectionAuth = v; return this; }

        public Builder setClientKey(String v) { p.clientKey = v; return this; }

        public ILiveHostContextParam build() { return p; }
    }
}
