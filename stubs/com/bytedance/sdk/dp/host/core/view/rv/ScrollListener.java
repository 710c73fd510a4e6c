// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.view.rv, not served): tells when a list has
// been scrolled to its end.
package com.bytedance.sdk.dp.host.core.view.rv;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if ((dx != 0 || dy != 0) && !recyclerView.canScrollVertically(1)) {
            onScrollToEnd();
        }
    }

    protected void onScrollToEnd() {
    }
}
