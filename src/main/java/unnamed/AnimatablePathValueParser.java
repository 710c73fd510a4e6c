package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads points that move along a path: the anchor point's "k" value, and a position that is either one
 * path ("k") or split into separately animated "x" and "y".
 */
class AnimatablePathValueParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("k", "x", "y");

    static AnimatablePointValue parseAnchorPoint(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatablePointValue(parsePathKeyframes(reader, composition));
    }

    static AnimatableValue2<PointF, PointF> parsePosition(JsonReader reader, LottieComposition composition) throws IOException {
        PathValue path = null;
        AnimatableDimension x = null;
        AnimatableDimension y = null;
        boolean hasExpressions = false;
        reader.beginObject();
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            int index = reader.selectName(NAMES);
            if (index == 0) {
                path = new PathValue(parsePathKeyframes(reader, composition));
            } else if (index == 1 || index == 2) {
                if (reader.peek() == JsonReader.Token.STRING) {
                    hasExpressions = true;
                    reader.skipValue();
                } else if (index == 1) {
                    x = AnimatableValueParser.parseDimension(reader, composition, true);
                } else {
                    y = AnimatableValueParser.parseDimension(reader, composition, true);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        return path != null ? path : new AnimatableSplitDimensionPathValue(x, y);
    }

    /** An array holds path keyframes (or one static point written as numbers); anything else is one point. */
    private static List<Keyframe<PointF>> parsePathKeyframes(JsonReader reader, LottieComposition composition) throws IOException {
        List<Keyframe<PointF>> keyframes = new ArrayList<>();
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                keyframes.add(LayerParserHelper.parseLayerModel(reader, composition));
            }
            reader.endArray();
            KeyframeParser.setEndFrames(keyframes);
        } else {
            keyframes.add(new Keyframe<>(PointFParser.INSTANCE.parse(reader, Utils.dpScale())));
        }
        return keyframes;
    }

    /** A position on one path; its animation follows each keyframe's path, or a straight line where it has none. */
    static final class PathValue implements AnimatableValue2<PointF, PointF> {
        private final List<Keyframe<PointF>> keyframes;

        PathValue(List<Keyframe<PointF>> keyframes) {
            this.keyframes = keyframes;
        }

        @Override
        public List<Keyframe<PointF>> getKeyframes() {
            return keyframes;
        }

        @Override
        public boolean isStatic() {
            return keyframes.size() == 1 && keyframes.get(0).isStatic();
        }

        @Override
        public AnimationBase<PointF, PointF> createAnimation() {
            return new AnimationBase<PointF, PointF>(keyframes) {
                private final PointF point = new PointF();
                private Keyframe<PointF> approximated;
                private float[] points;

                @Override
                PointF getValueAt(Keyframe<PointF> keyframe, float progress) {
                    Path path = keyframe instanceof PathKeyframe ? ((PathKeyframe) keyframe).getPath() : null;
                    if (path != null) {
                        if (keyframe != approximated) {
                            // Three floats per point along the path: fraction of its length, x, y.
                            points = path.approximate(0.5f);
                            approximated = keyframe;
                        }
                        int i = 3;
                        while (i < points.length - 3 && points[i] < progress) i += 3;
                        float span = points[i] - points[i - 3];
                        float t = span > 0 ? (progress - points[i - 3]) / span : 1f;
                        point.set(MiscUtils.lerp(points[i - 2], points[i + 1], t), MiscUtils.lerp(points[i - 1], points[i + 2], t));
                        return point;
                    }
                    PointF end = keyframe.endValue == null ? keyframe.startValue : keyframe.endValue;
                    point.set(MiscUtils.lerp(keyframe.startValue.x, end.x, progress), MiscUtils.lerp(keyframe.startValue.y, end.y, progress));
                    return point;
                }
            };
        }
    }
}
