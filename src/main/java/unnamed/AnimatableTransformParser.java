/*
 * Reads a layer's transform from a JSON stream into an AnimatableTransform2. It works whether the
 * reader sits on the object's opening brace or is already inside it; the isObject flag decides
 * both whether to enter and whether to leave the object. Each key is matched to an index in
 * PROPERTY_NAMES and passed to a typed parser, and unknown keys are skipped with their values.
 * Afterwards, anchor point, position, rotation, scale, skew and skew angle are replaced by null
 * when they are static identity values, while the three opacity values are kept as parsed.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Parses a layer's "transform" object.
 */
public class AnimatableTransformParser {
  /**
   * The order sets the switch case numbers: "a"=0 through "sa"=9, with "rz" at 3 and "r" at 4.
   */
  private static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of(
      "a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");

  private static final JsonReader.Options KEYFRAME_NAME = JsonReader.Options.of(
      "k");

  public static AnimatableTransform2 parse(JsonReader reader,
                                           LottieComposition composition) throws IOException {
    AnimatablePointValue anchorPoint = null;
    AnimatableValue2<PointF, PointF> position = null;
    AnimatableScaleValue scale = null;
    AnimatableDimension rotation = null;
    KeyframeList opacity = null;
    AnimatableDimension startOpacity = null;
    AnimatableDimension endOpacity = null;
    AnimatableDimension skew = null;
    AnimatableDimension skewAngle = null;

    // Ignore the 3D properties rx and ry.
    boolean isObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    // If the reader is not on BEGIN_OBJECT, the caller has already entered the object, so begin
    // and end must both be skipped to keep nesting balanced.
    if (isObject) {
      reader.beginObject();
    }
    while (reader.hasNext()) {
      switch (reader.selectName(PROPERTY_NAMES)) {
        case 0:
          // The anchor point is nested under a "k" key.
          reader.beginObject();
          // The anchor point must be wrapped in an object; only its "k" entry is parsed and any
          // other key is skipped, and a repeated "k" overwrites the earlier value.
          while (reader.hasNext()) {
            if (reader.selectName(KEYFRAME_NAME) == 0) {
              anchorPoint = AnimatablePathValueParser.parseAnchorPoint(reader, composition);
            } else {
              reader.skipName();
              reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 1:
          position = AnimatablePathValueParser.parsePosition(reader, composition);
          break;
        case 2:
          scale = AnimatableValueParser.parseScale(reader, composition);
          break;
        // No break: after the warning, "rz" falls through and is parsed exactly like "r".
        case 3:
          composition.addWarning("Lottie doesn't support 3D layers.");
        case 4:
          rotation = AnimatableValueParser.parseDimension(reader, composition, false);
          // Guarantees a usable first keyframe: an empty list gets one holding 0 from frame 0 to
          // the composition's end frame, and a first keyframe with no start value is replaced by
          // that same keyframe.
          if (rotation.getKeyframes().isEmpty()) {
            rotation.getKeyframes().add(
                new Keyframe<>(composition, 0f, 0f, null, 0f, composition.getEndFrame()));
          } else if (rotation.getKeyframes().get(0).startValue == null) {
            rotation.getKeyframes().set(0, new Keyframe<>(composition, 0f, 0f, null, 0f,
                composition.getEndFrame()));
          }
          break;
        case 5:
          opacity = AnimatableValueParser.parseKeyframeList(reader, composition);
          break;
        case 6:
          startOpacity = AnimatableValueParser.parseDimension(reader, composition, false);
          break;
        case 7:
          endOpacity = AnimatableValueParser.parseDimension(reader, composition, false);
          break;
        case 8:
          skew = AnimatableValueParser.parseDimension(reader, composition, false);
          break;
        case 9:
          skewAngle = AnimatableValueParser.parseDimension(reader, composition, false);
          break;
        // Unknown names need both calls, since skipName drops only the key and skipValue drops its
        // value, keeping the reader aligned for the next key.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    if (isObject) {
      reader.endObject();
    }

    // Identity values are dropped so consumers can skip them; for example, a static anchor point
    // at (0, 0) becomes null.
    if (isDefaultAnchorPoint(anchorPoint)) {
      anchorPoint = null;
    }

    if (isDefaultPosition(position)) {
      position = null;
    }

    if (isDefaultRotation(rotation)) {
      rotation = null;
    }

    if (isDefaultScale(scale)) {
      scale = null;
    }

    if (isDefaultSkew(skew)) {
      skew = null;
    }

    if (isDefaultSkewAngle(skewAngle)) {
      skewAngle = null;
    }

    return new AnimatableTransform2(anchorPoint, position, scale, rotation, opacity, startOpacity,
        endOpacity, skew, skewAngle);
  }

  /**
   * Reads keyframe 0's start value, so it relies on a static value having at least one keyframe
   * whose start value is set.
   */
  private static boolean isDefaultAnchorPoint(@Nullable AnimatablePointValue anchorPoint) {
    return anchorPoint == null || (anchorPoint.isStatic()
        && anchorPoint.getKeyframes().get(0).startValue.equals(0, 0));
  }

  private static boolean isDefaultSkew(@Nullable AnimatableDimension skew) {
    // Uses an exact float compare: a static skew of 0.0001 is kept and only exactly 0 is dropped.
    return skew == null || (skew.isStatic() && skew.getKeyframes().get(0).startValue == 0f);
  }

  private static boolean isDefaultScale(@Nullable AnimatableScaleValue scale) {
    // A static scale of (1, 1) means no scaling, so it counts as default; (1, 2) is kept.
    return scale == null || (scale.isStatic() && scale.getKeyframes().get(0).startValue.equals(1, 1));
  }

  private static boolean isDefaultSkewAngle(@Nullable AnimatableDimension skewAngle) {
    return skewAngle == null || (skewAngle.isStatic() && skewAngle.getKeyframes().get(0).startValue == 0f);
  }

  private static boolean isDefaultRotation(@Nullable AnimatableDimension rotation) {
    return rotation == null || (rotation.isStatic() && rotation.getKeyframes().get(0).startValue == 0f);
  }

  /**
   * A split-dimension position, with x and y held separately, is never treated as default, even
   * when it is static at (0, 0).
   */
  private static boolean isDefaultPosition(@Nullable AnimatableValue2<PointF, PointF> position) {
    return position == null
        || (!(position instanceof AnimatableSplitDimensionPathValue) && position.isStatic()
        && position.getKeyframes().get(0).startValue.equals(0, 0));
  }
}
