package com.garrilix.show.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A slide-to-act track: its content follows the finger sideways; a slide over most of the width
 * reports onSlideEnd, a plain tap reports onSingleTap, anything shorter springs back.
 */
public class LockSlidingView extends FrameLayout {

    public interface OnSlideListener {
        void onSlideEnd();
    }

    public interface OnSingleTapListener {
        void onSingleTap(MotionEvent event);
    }

    private static final float SLIDE_FRACTION = 0.6f;
    private final int touchSlop;
    private OnSlideListener listener;
    private OnSingleTapListener tapListener;
    private float downX;

    public LockSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnSlideListener listener) {
        this.listener = listener;
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        tapListener = listener;
    }

    /** Puts the content back at its start. */
    public void reset() {
        move(0);
    }

    private void move(float dx) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(dx);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                move(Math.max(-getWidth(), Math.min(getWidth(), dx)));
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dx) < touchSlop) {
                    reset();
                    if (tapListener != null) {
                        tapListener.onSingleTap(event);
                    }
                } else if (Math.abs(dx) >= getWidth() * SLIDE_FRACTION) {
                    if (listener != null) {
                        listener.onSlideEnd();
                    }
                } else {
                    reset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
