package unnamed;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.model.content.GradientColor;

import java.util.List;

/**
 * Interpolates the gradient colors of a keyframe into a single result object
 * that is reused for every value.
 */
public class GradientColorAnimation extends BaseKeyframeAnimation<GradientColor> {

    private final GradientColor colorResult;

    public GradientColorAnimation(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
        GradientColor startColor = keyframes.get(0).startValue;
        // The result is sized from the first keyframe's start colors, and a null start gives zero
        // stops. keyframes must not be empty.
        int numColors = startColor != null ? startColor.getSize() : 0;
        colorResult = new GradientColor(new float[numColors], new int[numColors]);
    }

    @Override
    GradientColor getValueAt(Keyframe<GradientColor> keyframe, float keyframeProgress) {
        // The same mutable object is returned each call, so callers must copy it to keep a value.
        colorResult.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
        return colorResult;
    }
}
