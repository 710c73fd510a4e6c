package unnamed;

import android.animation.FloatEvaluator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class BlurBackgroundTask extends PopupAnimator {

    public Bitmap bitmap;
    public int tintColor;
    public boolean tinted = false;

    public BlurBackgroundTask(View target, int tintColor) {
        super(target, 0);
        new FloatEvaluator();
        this.tintColor = tintColor;
    }

    @Override
    public void initAnimator() {
        // A new drawable is built from the bitmap field each time, so bitmap must be assigned
        // before this runs.
        Bitmap newBitmap = com.lxj.xpopup.util.u1341.ጛ(targetView.getContext(), bitmap, 25f, true);
        BitmapDrawable drawable = new BitmapDrawable(targetView.getResources(), newBitmap);
        // The tint color has effect only when tinted is true.
        if (tinted) {
            drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_OVER);
        }
        targetView.setBackground(drawable);
    }

    /**
     * Show and dismiss do nothing; all work happens in initAnimator.
     */
    @Override
    public void animateShow() {
    }

    @Override
    public void animateDismiss() {
    }
}
