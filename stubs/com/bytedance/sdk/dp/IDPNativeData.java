// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): one item of an element for host-drawn cards.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    String getTitle();

    String getCoverUrl();

    /** Opens the item in the SDK's player. */
    void enterDetail();
}
