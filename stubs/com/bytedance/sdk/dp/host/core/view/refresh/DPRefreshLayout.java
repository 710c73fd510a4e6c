// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.view.refresh, not served): pull-down
// refresh and pull-up load around one list: the list follows the finger, past the trigger distance it refreshes/loads.
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DPRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private int refreshHeight;
    private int pullToRefreshHeight;
    private int refreshOffset;
    private int loadHeight;
    private int loadToRefreshHeight;
    private int loadOffset;
    private View refreshView;
    private View loadView;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private float downY;
    private float pull;
    private boolean dragging;

    public DPRefreshLayout(Context context) {
        this(context, null);
    }

    public DPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != loadView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (target == null || refreshing || loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            dragging = (dy > touchSlop && refreshEnable && !target.canScrollVertically(-1))
                    || (dy < -touchSlop && loadEnable && !target.canScrollVertically(1));
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = target();
        if (target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pull = (ev.getY() - downY) / 2;
                target.setTranslationY(pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull >= pullToRefreshHeight && pull > 0 && refreshEnable) {
                    setRefreshing(true);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else if (-pull >= loadToRefreshHeight && pull < 0 && loadEnable) {
                    setLoading(true);
                    if (loadListener != null) {
                        loadListener.onLoad();
                    }
                } else {
                    target.setTranslationY(0);
                }
                pull = 0;
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
    }

    /** Shows or hides the refresh header; the list sits below it while refreshing. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        show(refreshView, refreshing, refreshHeight + refreshOffset);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        show(loadView, loading, -(loadHeight + loadOffset));
    }

    private void show(View indicator, boolean on, int shift) {
        if (indicator != null) {
            indicator.setVisibility(on ? VISIBLE : GONE);
        }
        View target = target();
        if (target != null) {
            target.setTranslationY(on ? shift : 0);
        }
    }

    public void setRefreshHeight(int px) {
        refreshHeight = px;
    }

    public void setPullToRefreshHeight(int px) {
        pullToRefreshHeight = px;
    }

    public void setRefreshOffset(int px) {
        refreshOffset = px;
    }

    public void setLoadHeight(int px) {
        loadHeight = px;
    }

    public void setLoadToRefreshHeight(int px) {
        loadToRefreshHeight = px;
    }

    public void setLoadOffset(int px) {
        loadOffset = px;
    }

    public void setRefreshView(View view) {
        refreshView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        view.setVisibility(GONE);
    }

    public void setLoadView(View view) {
        loadView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.setVisibility(GONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
