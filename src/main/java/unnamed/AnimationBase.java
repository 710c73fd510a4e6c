package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Keyframe animation: the progress (0..1 over the composition) picks the current keyframe, whose
 * eased progress gives the value through getValueAt.
 */
public abstract class AnimationBase<K, A> {
    private final List<? extends Keyframe<K>> keyframes;
    private float progress = 0f;
    @Nullable
    protected AnimatedValue<A> valueCallback;

    AnimationBase(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    /** Clamped to the span of the keyframes. */
    public void setProgress(float progress) {
        if (!keyframes.isEmpty()) {
            progress = Math.max(keyframes.get(0).getStartProgress(),
                    Math.min(progress, keyframes.get(keyframes.size() - 1).getEndProgress()));
        }
        this.progress = progress;
    }

    public void setValueCallback(@Nullable AnimatedValue<A> valueCallback) {
        this.valueCallback = valueCallback;
        if (valueCallback != null) {
            valueCallback.setListener(this);
        }
    }

    /** The last keyframe starting at or before the progress. */
    Keyframe<K> getCurrentKeyframe() {
        Keyframe<K> current = keyframes.get(0);
        for (Keyframe<K> keyframe : keyframes) {
            if (keyframe.getStartProgress() > progress) {
                break;
            }
            current = keyframe;
        }
        return current;
    }

    float getLinearCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        float span = keyframe.getEndProgress() - keyframe.getStartProgress();
        if (keyframe.isStatic() || span <= 0f) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (progress - keyframe.getStartProgress()) / span));
    }

    /** The current keyframe's progress through its easing. */
    float getCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        float linear = getLinearCurrentKeyframeProgress();
        return keyframe.interpolator == null ? linear : keyframe.interpolator.getInterpolation(linear);
    }

    float getCurrentProgress() {
        return getCurrentKeyframeProgress();
    }

    public A getValue() {
        return getValueAt(getCurrentKeyframe(), getCurrentKeyframeProgress());
    }

    abstract A getValueAt(Keyframe<K> keyframe, float keyframeProgress);
}
