package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Integer keyframes of a layer's opacity, 0 to 100.
 */
public class KeyframeList extends AnimatableIntegerValue {
    public KeyframeList(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
