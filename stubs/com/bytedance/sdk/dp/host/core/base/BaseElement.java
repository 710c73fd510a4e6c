// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.base, not served): base of its elements.
package com.bytedance.sdk.dp.host.core.base;

import com.bytedance.sdk.dp.IDPElement;

public abstract class BaseElement implements IDPElement {
    private boolean shown;

    /** Marks the element shown; subclasses add their report. */
    @Override
    public void reportShow() {
        shown = true;
    }

    @Override
    public void showInnerPush() {
    }

    protected boolean isShown() {
        return shown;
    }
}
