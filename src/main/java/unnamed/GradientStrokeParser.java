package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads a gradient stroke ("ty": "gs").
 */
class GradientStrokeParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "g", "o", "w", "s", "e", "t", "lc", "lj", "hd", "ml", "d");

    static GradientStroke parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        AnimatableGradientColorValue color = null;
        AnimatableIntegerValue opacity = null;
        AnimatableFloatValue width = null;
        AnimatablePointValue startPoint = null;
        AnimatablePointValue endPoint = null;
        GradientType type = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        boolean hidden = false;
        float miterLimit = 0f;
        List<AnimatableFloatValue> dashes = new ArrayList<>();
        AnimatableFloatValue offset = null;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0: name = reader.nextString(); break;
                case 1: color = GradientFillParser.parseGradient(reader, composition); break;
                case 2: opacity = AnimatableValueParser.parseInteger(reader, composition); break;
                case 3: width = AnimatableValueParser.parseDimension(reader, composition, true); break;
                case 4: startPoint = AnimatableValueParser.parsePoint(reader, composition); break;
                case 5: endPoint = AnimatableValueParser.parsePoint(reader, composition); break;
                case 6: type = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL; break;
                case 7: capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1]; break;
                case 8: joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1]; break;
                case 9: hidden = reader.nextBoolean(); break;
                case 10: miterLimit = (float) reader.nextDouble(); break;
                case 11: offset = StrokeParser.parseDashes(reader, composition, dashes); break;
                default: reader.skipName(); reader.skipValue();
            }
        }
        if (opacity == null) {
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }
        return new GradientStroke(name, type, color, opacity, startPoint, endPoint, width, capType, joinType,
                miterLimit, dashes, offset, hidden);
    }
}
