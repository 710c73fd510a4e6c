package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animated float (a rotation, a skew, a trim start...), parsed by AnimatableValueParser.
 */
public class AnimatableDimension extends AnimatableFloatValue {
    public AnimatableDimension(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }
}
