package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.GradientColorParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.ScaleXYParser;
import com.airbnb.lottie.parser.ShapeDataParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;

import java.io.IOException;

/**
 * Reads an animatable property object ({"a": 0|1, "k": value or keyframes}) into its model type.
 * Dimensions flagged isDp are scaled to the screen density.
 */
class AnimatableValueParser {
    static AnimatableDimension parse(JsonReader reader, LottieComposition composition, boolean isDp) throws IOException {
        return parseDimension(reader, composition, isDp);
    }

    static AnimatableDimension parseDimension(JsonReader reader, LottieComposition composition, boolean isDp) throws IOException {
        return new AnimatableDimension(KeyframeParser.parseKeyframes(reader, composition, isDp ? Utils.dpScale() : 1f,
                FloatParser.INSTANCE::parse, false));
    }

    static AnimatableScaleValue parseScale(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableScaleValue(KeyframeParser.parseKeyframes(reader, composition, 1f, ScaleXYParser.INSTANCE::parse, true));
    }

    static KeyframeList parseKeyframeList(JsonReader reader, LottieComposition composition) throws IOException {
        return new KeyframeList(KeyframeParser.parseKeyframes(reader, composition, 1f, IntegerParser.INSTANCE::parse, false));
    }

    static AnimatableIntegerValue parseInteger(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableIntegerValue(KeyframeParser.parseKeyframes(reader, composition, 1f, IntegerParser.INSTANCE::parse, false));
    }

    static AnimatableColorValue parseColor(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableColorValue(KeyframeParser.parseKeyframes(reader, composition, 1f, ColorParser.INSTANCE::parse, false));
    }

    static AnimatablePointValue parsePoint(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatablePointValue(KeyframeParser.parseKeyframes(reader, composition, Utils.dpScale(), PointFParser.INSTANCE, true));
    }

    static AnimatableShapeValue parseShapeData(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableShapeValue(KeyframeParser.parseKeyframes(reader, composition, Utils.dpScale(), ShapeDataParser.INSTANCE::parse, false));
    }

    static AnimatableGradientColorValue parseGradientColor(JsonReader reader, LottieComposition composition, int points) throws IOException {
        return new AnimatableGradientColorValue(KeyframeParser.parseKeyframes(reader, composition, 1f, new GradientColorParser(points)::parse, false));
    }
}
