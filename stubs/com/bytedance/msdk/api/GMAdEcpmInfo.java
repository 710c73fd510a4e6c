// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not served): price info of a shown ad.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String preEcpm;
    private final String requestId;

    public GMAdEcpmInfo(String preEcpm, String requestId) {
        this.preEcpm = preEcpm;
        this.requestId = requestId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getRequestId() {
        return requestId;
    }
}
