package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The animations of a layer transform's set properties, moved together by setProgress.
 */
public class TransformAnimation {
    private final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();
    @Nullable
    private final AnimationBase<?, ?> position;

    public TransformAnimation(AnimatableTransform2 transform) {
        for (AnimatableValue<?, ?> value : new AnimatableValue<?, ?>[]{transform.getAnchorPoint(), transform.getScale(),
                transform.getRotation(), transform.getOpacity(), transform.getStartOpacity(), transform.getEndOpacity(),
                transform.getSkew(), transform.getSkewAngle()}) {
            if (value != null) {
                animations.add(value.createAnimation());
            }
        }
        position = transform.getPosition() == null ? null : transform.getPosition().createAnimation();
    }

    public void setProgress(float progress) {
        for (BaseKeyframeAnimation<?, ?> animation : animations) {
            animation.setProgress(progress);
        }
        if (position != null) {
            position.setProgress(progress);
        }
    }
}
