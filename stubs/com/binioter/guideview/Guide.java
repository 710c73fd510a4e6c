// Stand-in for GuideView (com.binioter.guideview): a mask over the activity with a hole at the target and
// the components placed around it; a tap on the target (or, if allowed, anywhere) closes it.
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder b;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        b = builder;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity);
        int[] at = new int[2], base = new int[2];
        decor.getLocationInWindow(base);
        if (b.target != null) {
            b.target.getLocationInWindow(at);
            mask.hole.set(at[0] - base[0], at[1] - base[1],
                    at[0] - base[0] + b.target.getWidth(), at[1] - base[1] + b.target.getHeight());
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : b.components) {
            View v = c.getView(inflater);
            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RectF h = mask.hole;
            float x = h.left, y = h.top;
            switch (c.getAnchor()) {
                case Component.ANCHOR_LEFT: x = h.left - v.getMeasuredWidth(); break;
                case Component.ANCHOR_TOP: y = h.top - v.getMeasuredHeight(); break;
                case Component.ANCHOR_RIGHT: x = h.right; break;
                case Component.ANCHOR_BOTTOM: y = h.bottom; break;
                default: break;
            }
            lp.leftMargin = (int) x + c.getXOffset();
            lp.topMargin = (int) y + c.getYOffset();
            mask.addView(v, lp);
        }
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.listener != null) {
            b.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null || mask.getParent() == null) {
            return;
        }
        ((ViewGroup) mask.getParent()).removeView(mask);
        if (b.listener != null) {
            b.listener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {
        final RectF hole = new RectF();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Activity activity) {
            super(activity);
            setWillNotDraw(false);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(b.alpha << 24);
            if (!b.overlayTarget && b.target != null) {
                canvas.drawRoundRect(hole, b.corner, b.corner, clear);
            }
            canvas.restoreToCount(layer);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                boolean onTarget = hole.contains(e.getX(), e.getY());
                if (b.listener != null) {
                    if (onTarget) {
                        b.listener.onTargetClick();
                    } else {
                        b.listener.onMaskClick();
                    }
                }
                if (onTarget || b.outsideTouchable) {
                    dismiss();
                }
            }
            return true;
        }
    }
}
