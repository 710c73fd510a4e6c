/*
 * Supplies the view for a guide-overlay component: an inflated layout whose image shows a looping
 * Lottie animation loaded from an asset. guideType 0 selects the scroll animation, and any other
 * value selects the details animation. One LottieDrawable is kept across getView calls. Each call
 * stops and clears it and attaches it to the image, and the asynchronous loader's listener then
 * sets the composition and starts playback.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.binioter.guideview.Component;
import com.garrilix.show.R;

public class LottieGuideView implements Component {

    private Activity activity;
    private int guideType;
    private LottieDrawable animation;

    public LottieGuideView(Activity activity, int guideType) {
        this.activity = activity;
        this.guideType = guideType;
    }

    @Override
    public int getAnchor() {
        return 5;
    }

    @Override
    public int getFitPosition() {
        return 0;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 32;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        FrameLayout guideView = (FrameLayout) inflater.inflate(R.layout.layer_set_callshow_2, null);
        ImageView img = (ImageView) guideView.findViewById(R.id.guideImage);
        // The drawable is reused, so a second getView call cancels the animation shown by the
        // first view before loading again.
        if (animation == null) animation = new LottieDrawable();
        if (animation.isAnimating()) animation.cancelAnimation();
        animation.clearComposition();
        if (guideType == 0) {
            LottieCompositionFactory.fromAsset(activity, "lav_guide_scroll.json").addListener(this::playScrollAnimation);
        } else {
            LottieCompositionFactory.fromAsset(activity, "lav_guide_details.json").addListener(this::playDetailsAnimation);
        }
        // The drawable is attached before loading finishes, so the image stays blank until a
        // listener supplies the composition.
        img.setImageDrawable(animation);
        return guideView;
    }

    private void playScrollAnimation(LottieComposition composition) {
        animation.setComposition(composition);
        // -1 repeats forever, so the animation runs until a later getView cancels it.
        animation.setRepeatCount(-1);
        animation.playAnimation();
    }

    private void playDetailsAnimation(LottieComposition composition) {
        animation.setComposition(composition);
        animation.setRepeatCount(-1);
        animation.playAnimation();
    }
}
