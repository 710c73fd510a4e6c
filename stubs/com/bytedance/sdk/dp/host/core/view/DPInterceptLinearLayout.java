// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.view, not served): a LinearLayout whose
// owner decides when it takes the touch events from its children.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DPInterceptLinearLayout extends LinearLayout {
    private OnInterceptListener listener;

    public DPInterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptListener(OnInterceptListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (listener != null && listener.shouldIntercept()) || super.onInterceptTouchEvent(ev);
    }

    public interface OnInterceptListener {
        boolean shouldIntercept();
    }
}
