/*
 * Blurs a caller-supplied bitmap and sets it as the target view's background when the popup
 * prepares to show, optionally tinting it first. Because animateShow and animateDismiss do
 * nothing, the background swaps in at once with no transition.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.util.XPopupUtils;

public class BlurBackgroundTask extends PopupAnimator {

    /**
     * Must be assigned before prepareShow runs, since prepareShow blurs this bitmap.
     */
    public Bitmap bitmap;
    public int tintColor;
    /**
     * Stays false unless a caller sets it, so tintColor has no effect by default.
     */
    public boolean tinted = false;

    public BlurBackgroundTask(View target, int tintColor) {
        super(target, 0);
        new FloatEvaluator();
        this.tintColor = tintColor;
    }

    @Override
    public void prepareShow() {
        // Blurs with radius 25 and wraps the result so it can serve as a view background.
        Bitmap newBitmap = XPopupUtils.renderScriptBlur(target.getContext(), bitmap, 25f, true);
        BitmapDrawable drawable = new BitmapDrawable(target.getResources(), newBitmap);
        if (tinted) {
            // SRC_OVER draws the tint color on top of the blurred image.
            drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_OVER);
        }
        target.setBackground(drawable);
    }

    /**
     * Show and dismiss do nothing; all work happens in prepareShow.
     */
    @Override
    public void animateShow() {
    }

    @Override
    public void animateDismiss() {
    }
}
