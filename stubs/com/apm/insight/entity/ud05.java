// Stand-in for the APM crash-reporting SDK (com.apm.insight, not served): one crash entry (its data
// and its header), under the glyph names its callers use.
package com.apm.insight.entity;

import org.json.JSONObject;

public class ud05 {
    private final JSONObject data = new JSONObject();
    private Header header;

    /** Sets the header. */
    public void ᚏ(Header header) {
        this.header = header;
    }

    /** The header, or null. */
    public Header ᄘ() {
        return header;
    }

    public JSONObject getData() {
        return data;
    }
}
