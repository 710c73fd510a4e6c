package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrilix.show.R;

/**
 * Guide overlay whose image plays a Lottie animation chosen by guideType.
 */
public class LottieGuideView implements com.binioter.guideview.u17a5 {

    private Activity activity;
    private int guideType;
    private com.airbnb.lottie.uf57 animation;

    public LottieGuideView(Activity activity, int guideType) {
        this.activity = activity;
        this.guideType = guideType;
    }

    @Override
    public int അ() {
        return 5;
    }

    @Override
    public int ჱ() {
        return 0;
    }

    @Override
    public int ፁ() {
        return 0;
    }

    @Override
    public int ᚏ() {
        return 32;
    }

    @Override
    public View ឥ(LayoutInflater inflater) {
        FrameLayout guideView = (FrameLayout) inflater.inflate(R.layout.layer_set_callshow_2, null);
        ImageView img = (ImageView) guideView.findViewById(R.id.guideImage);
        // One drawable is kept across inflations and reset before reuse, so views inflated earlier
        // share it.
        if (animation == null) animation = new com.airbnb.lottie.uf57();
        if (animation.ᄘ()) animation.Ꭿ();
        animation.ᅨ();
        // 0 selects the scroll guide; any other value selects the details guide.
        if (guideType == 0) {
            com.airbnb.lottie.u1341.ჱ(activity, "lav_guide_scroll.json").བྷ(this::playScrollAnimation);
        } else {
            com.airbnb.lottie.u1341.ჱ(activity, "lav_guide_details.json").བྷ(this::playDetailsAnimation);
        }
        // The drawable is attached now, and the composition is applied to it when the listener
        // runs.
        img.setImageDrawable(animation);
        return guideView;
    }

    private void playScrollAnimation(com.airbnb.lottie.u10f1 composition) {
        animation.Ϊ(composition);
        animation.ᓝ(-1);
        animation.ਸ਼();
    }

    private void playDetailsAnimation(com.airbnb.lottie.u10f1 composition) {
        animation.Ϊ(composition);
        animation.ᓝ(-1);
        animation.ਸ਼();
    }
}
