package com.garrilix.show.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * The answer / hang-up knob of the call overlays: dragged sideways by at least its own width it
 * reports a slide, a tap without moving reports a single tap; reset() puts it back.
 */
public class LockSlidingView extends ImageView {
    public interface SlideListener {
        void onSlide();
    }

    public interface OnSingleTapListener {
        void onSingleTap(MotionEvent event);
    }

    private final int touchSlop;
    private SlideListener listener;
    private OnSingleTapListener tapListener;
    private float downX;
    private boolean moved;

    public LockSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(SlideListener listener) {
        this.listener = listener;
    }

    public void setOnSingleTapListener(OnSingleTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void reset() {
        setTranslationX(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                moved |= Math.abs(dx) > touchSlop;
                setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (tapListener != null) tapListener.onSingleTap(event);
                } else if (Math.abs(getTranslationX()) >= getWidth() && listener != null) {
                    listener.onSlide();
                } else {
                    reset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
