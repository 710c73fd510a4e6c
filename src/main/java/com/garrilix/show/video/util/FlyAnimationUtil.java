/*
 * Animates a copy of an image flying along a parabola from its own spot to another view. The copy
 * is added to a FrameLayout over the start view. A ValueAnimator whose evaluator computes the
 * curve moves it each frame by translation, and the copy is removed from the layout when the
 * animation ends.
 */
package com.garrilix.show.video.util;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FlyAnimationUtil {
public static void flyToTarget(final ImageView startView, final View endView, Context context, final FrameLayout
        rootView, final float time) {
    final ImageView imageView = new ImageView(context);
    // The copy takes the start view's measured size, so the start view must already be laid out.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(startView.getWidth(), startView.getHeight());
    imageView.setImageDrawable(startView.getDrawable());

    int[] rootPos = new int[2];
    rootView.getLocationInWindow(rootPos);

    int[] startPos = new int[2];
    startView.getLocationInWindow(startPos);

    int[] endPos = new int[2];
    endView.getLocationInWindow(endPos);

    // Window coordinates become margins inside the root, less its padding, so the copy lands
    // exactly over the start view.
    layoutParams.leftMargin = startPos[0] - rootPos[0] - rootView.getPaddingLeft();
    layoutParams.topMargin = startPos[1] - rootPos[1] - rootView.getPaddingTop();
    rootView.addView(imageView, layoutParams);

    // Horizontal speed per unit of time: the gap between the two views' centers divided by time,
    // so time must be nonzero.
    final float endMarginX = (float) (endPos[0] - startPos[0] + endView.getWidth() / 2 - startView.getWidth() / 2) /
            time;

    // Vertical gap measured between top edges, not centers.
    final float endMarginY = endPos[1] - startPos[1];

    final float gy;
    if (endMarginX > 0) {
        // Picked so y reaches endMarginY at the end: the path first rises at the horizontal speed,
        // then gy pulls it down; e.g. time 1, endMarginX 200, endMarginY 400 gives gy 1200 and
        // y(1) = 600 - 200 = 400.
        gy = (endMarginY + (endMarginX * time)) / time / time * 2;
    } else {
        gy = (endMarginY - (endMarginX * time)) / time / time * 2;
    }

    final ValueAnimator valueAnimator = new ValueAnimator();
    // time is in seconds.
    valueAnimator.setDuration((long) (1000 * time));
    valueAnimator.setObjectValues(new PointF(0, 0));
    valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {
        @Override
        public PointF evaluate(float fraction, PointF startValue,
                               PointF endValue) {
            PointF point = new PointF();
            point.x = endMarginX * fraction * time;
            if (endMarginX > 0) {
                point.y = gy * (fraction * time) * (fraction * time) / 2 - endMarginX * fraction * time;
            } else {
                point.y = gy * (fraction * time) * (fraction * time) / 2 + endMarginX * fraction * time;
            }
            return point;
        }
    });
    valueAnimator.start();
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF point = (PointF) animation.getAnimatedValue();
            imageView.setTranslationX(point.x);
            imageView.setTranslationY(point.y);
        }
    });
    valueAnimator.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Removing the copy leaves the root as it was before the call.
            rootView.removeView(imageView);

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    });
}
}
