// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): a card element the host places in its own layout.
package com.bytedance.sdk.dp;

import android.view.View;

import java.util.List;

public interface IDPElement {
    View getView();

    /** The host reports that the element is on screen. */
    void reportShow();

    void destroy();

    /** The element's data, for hosts that draw it themselves. */
    List<IDPNativeData> getApiDatas();

    String getTitle();

    String getUserName();

    int getCommentCount();

    long getPublishTime();

    /** In-app push: shows the push (it hides itself after its duration). */
    void showInnerPush();
}
