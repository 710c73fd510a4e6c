package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Keyframe animation whose value has the keyframes' own type.
 */
public abstract class BaseKeyframeAnimation<K> extends AnimationBase<K, K> {
    BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        super(keyframes);
    }
}
