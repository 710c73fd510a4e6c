// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.view, not served): lets the strip be pulled
// past its end; tells its listener the pull distance (negative: pulled left) and when the finger lifts.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class DPOverScrollLayout extends LinearLayout {
    private ScrollListener listener;
    private float downX;
    private boolean pulling;

    public DPOverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && child != null) {
            pulling = ev.getX() < downX && !child.canScrollHorizontally(1);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int dy = (int) (ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onOverScroll(dy, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onOverScroll(dy, true);
                }
                pulling = false;
                return true;
            default:
                return true;
        }
    }

    public interface ScrollListener {
        void onOverScroll(int dy, boolean ended);
    }
}
