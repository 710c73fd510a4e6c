// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.base, not served): view side of its presenters.
package com.bytedance.sdk.dp.host.core.base;

import android.content.Context;

public interface BaseView {
    Context getContext();
}
