/*
 * Popup animator that grows a view from 95% scale and full transparency to full size and opacity,
 * and shrinks it back on dismiss. prepareShow sets the start state and posts the pivot choice,
 * which depends on the PopupAnimation type. animateShow posts an overshooting animation to full
 * size. animateDismiss runs a FastOutSlowIn reverse animation.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Description: 缩放+透明的动画执行器
 */
public class ScaleAlphaAnimator extends PopupAnimator {
    /**
     * Start scale on show and end scale on dismiss, for both axes; 1 is full size.
     */
    float scale = 0.95f;

    public ScaleAlphaAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    /**
     * 在调用动画之前，设置动画的起始状态
     */
    @Override
    public void prepareShow() {
        // 缩放和透明
        target.setScaleX(scale);
        target.setScaleY(scale);
        target.setAlpha(0f);
        // Posted so the pivot is computed from measured sizes after the work already queued on the
        // view's thread.
        target.post(new Runnable() {
            @Override
            public void run() {
                applyPivot();
            }
        });
    }

    /**
     * 执行消失动画
     */
    @Override
    public void animateDismiss() {
        // No dismiss animation runs while the inherited isShow flag is true.
        if (isShow) {
            return;
        }
        ViewPropertyAnimator animator = target.animate().scaleX(scale).scaleY(scale).alpha(0f).setDuration(duration)
                .setInterpolator(new FastOutSlowInInterpolator());
        trackAnimator(animator);
        animator.start();
    }

    /**
     * 执行出现动画
     */
    @Override
    public void animateShow() {
        // When prepareShow ran first, this runnable queues behind its pivot runnable, so scaling
        // starts from the chosen pivot.
        target.post(new Runnable() {
            @Override
            public void run() {
                // Tension 1 is below OvershootInterpolator's default of 2, so the swing past full
                // size is mild.
                target.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration).setInterpolator(new OvershootInterpolator(1f))//设置弹性效果
                        .start();
            }
        });
    }

    /**
     * Pivot per PopupAnimation: center uses half the measured size, while corners use 0 or the
     * full width and height, e.g. a 200x100 view from right bottom pivots at (200, 100); any other
     * value leaves the pivot as it was.
     */
    private void applyPivot(){
        switch (animation){
            case ScaleAlphaFromCenter:
                target.setPivotX(target.getMeasuredWidth()/2f);
                target.setPivotY(target.getMeasuredHeight()/2f);
                break;
            case ScaleAlphaFromLeftTop:
                target.setPivotX(0);
                target.setPivotY(0);
                break;
            case ScaleAlphaFromRightTop:
                target.setPivotX(target.getMeasuredWidth());
                target.setPivotY(0);
                break;
            case ScaleAlphaFromLeftBottom:
                target.setPivotX(0);
                target.setPivotY(target.getMeasuredHeight());
                break;
            case ScaleAlphaFromRightBottom:
                target.setPivotX(target.getMeasuredWidth());
                target.setPivotY(target.getMeasuredHeight());
                break;
            default:
                break;
        }
    }
}
