/*
 * Interpolates Float values between keyframes, letting a value callback override the plain linear
 * result.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float> {

  public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  public float getFloatValue() {
    return getValue(getCurrentKeyframe(), getCurrentProgress());
  }

  @Override
  Float getValueAt(Keyframe<Float> keyframe, float progress) {
    return getValue(keyframe, progress);
  }

  /**
   * Both end values must be present or it throws. A non-null callback result wins; a null result
   * falls back to lerp, e.g. values 0 and 10 at progress 0.25 give 2.5.
   */
  float getValue(Keyframe<Float> keyframe, float progress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    if (valueCallback != null) {
      //noinspection ConstantConditions
      Float value = valueCallback.evaluate(keyframe.startFrame, keyframe.endFrame,
          keyframe.startValue, keyframe.endValue, progress, getLinearCurrentKeyframeProgress(),
          getCurrentKeyframeProgress());
      if (value != null) {
        return value;
      }
    }
    return MiscUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), progress);
  }
}
