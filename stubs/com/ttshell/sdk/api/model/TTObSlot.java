// Stand-in for the ad SDK shell (com.ttshell.sdk.api, not served): what an express-ad request asks for.
package com.ttshell.sdk.api.model;

public class TTObSlot {
    public String codeId;
    public boolean supportDeepLink;
    public int obCount = 1;
    public float expressWidth, expressHeight;
    public int imageWidth, imageHeight;

    public static class Builder {
        private final TTObSlot s = new TTObSlot();

        public Builder setCodeId(String v) { s.codeId = v; return this; }

        public Builder setSupportDeepLink(boolean v) { s.supportDeepLink = v; return this; }

        public Builder setObCount(int v) { s.obCount = v; return this; }

        public Builder setExpressViewAcceptedSize(float w, float h) { s.expressWidth = w; s.expressHeight = h; return this; }

        public Builder setImageAcceptedSize(int w, int h) { s.imageWidth = w; s.imageHeight = h; return this; }

        public TTObSlot build() { return s; }
    }
}
