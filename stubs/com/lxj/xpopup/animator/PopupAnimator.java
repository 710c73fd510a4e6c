// Stand-in for XPopup (com.lxj.xpopup): base of the animators a popup runs on its content when shown and dismissed.
package com.lxj.xpopup.animator;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    public View target;
    public int duration;
    public PopupAnimation animation;
    /** True while the popup is shown; cleared before the dismiss animation runs. */
    public boolean isShow;
    private ViewPropertyAnimator running;

    public PopupAnimator(View target, int duration) {
        this(target, duration, null);
    }

    public PopupAnimator(View target, int duration, PopupAnimation animation) {
        this.target = target;
        this.duration = duration;
        this.animation = animation;
    }

    public abstract void prepareShow();

    public abstract void animateShow();

    public abstract void animateDismiss();

    /** Keeps the running dismiss animation so a new show can cancel it. */
    protected void trackAnimator(ViewPropertyAnimator animator) {
        running = animator;
    }

    public void cancel() {
        if (running != null) {
            running.cancel();
            running = null;
        }
    }
}
