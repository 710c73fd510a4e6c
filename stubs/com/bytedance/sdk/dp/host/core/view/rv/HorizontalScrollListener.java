// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.view.rv, not served): scroll hooks of a
// horizontal card strip: the end of the strip in view (left edge of its last item; right = the scroll settled) and
// the snap after a scroll (direction, first visible position).
package com.bytedance.sdk.dp.host.core.view.rv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HorizontalScrollListener extends RecyclerView.OnScrollListener {
    private int lastDx;

    private View lastItem(RecyclerView rv) {
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        if (lm == null || lm.getItemCount() == 0 || lm.findLastVisibleItemPosition() != lm.getItemCount() - 1) {
            return null;
        }
        return lm.findViewByPosition(lm.getItemCount() - 1);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        if (dx != 0) {
            lastDx = dx;
        }
        View last = lastItem(rv);
        if (last != null && rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            onScrollEnd(last.getLeft(), false);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View last = lastItem(rv);
        if (last != null) {
            onScrollEnd(last.getLeft(), true);
        } else if (rv.getLayoutManager() instanceof LinearLayoutManager) {
            onSnap(lastDx > 0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        }
    }

    protected void onScrollEnd(int dx, boolean right) {
    }

    protected void onSnap(boolean right, int pos) {
    }
}
