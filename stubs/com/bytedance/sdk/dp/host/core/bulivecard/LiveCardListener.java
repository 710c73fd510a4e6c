// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.bulivecard, not served): clicks of the
// live card list's items (view, the item's holder, its data).
package com.bytedance.sdk.dp.host.core.bulivecard;

import android.view.View;

import unnamed.FeedItemModel;

public interface LiveCardListener {
    void onItemClick(View view, Object holder, FeedItemModel data);
}
