package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animated property: its keyframes, whether it never changes, and a fresh animation over it.
 */
public interface AnimatableValue2<K, A> {
    List<Keyframe<K>> getKeyframes();

    boolean isStatic();

    AnimationBase<K, A> createAnimation();
}
