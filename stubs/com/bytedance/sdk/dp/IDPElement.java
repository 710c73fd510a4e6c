// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): a card element the host places in its own layout.
package com.bytedance.sdk.dp;

import android.view.View;

public interface IDPElement {
    View getView();

    void reportShow();

    void destroy();
}
