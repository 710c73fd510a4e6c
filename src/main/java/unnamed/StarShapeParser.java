package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads a star or polygon ("ty": "sr"); the inner radius and roundness belong to stars only.
 */
class StarShapeParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd", "d");

    static PolystarShape parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        PolystarShape.Type type = null;
        AnimatableFloatValue points = null;
        AnimatablePointValue position = null;
        AnimatableFloatValue rotation = null;
        AnimatableFloatValue outerRadius = null;
        AnimatableFloatValue outerRoundedness = null;
        AnimatableFloatValue innerRadius = null;
        AnimatableFloatValue innerRoundedness = null;
        boolean hidden = false;
        boolean reversed = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0: name = reader.nextString(); break;
                case 1: type = PolystarShape.Type.forValue(reader.nextInt()); break;
                case 2: points = AnimatableValueParser.parseDimension(reader, composition, false); break;
                case 3: position = AnimatableValueParser.parsePoint(reader, composition); break;
                case 4: rotation = AnimatableValueParser.parseDimension(reader, composition, false); break;
                case 5: outerRadius = AnimatableValueParser.parseDimension(reader, composition, true); break;
                case 6: outerRoundedness = AnimatableValueParser.parseDimension(reader, composition, false); break;
                case 7: innerRadius = AnimatableValueParser.parseDimension(reader, composition, true); break;
                case 8: innerRoundedness = AnimatableValueParser.parseDimension(reader, composition, false); break;
                case 9: hidden = reader.nextBoolean(); break;
                case 10: reversed = reader.nextInt() == 3; break;
                default: reader.skipName(); reader.skipValue();
            }
        }
        return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
                innerRoundedness, outerRoundedness, hidden, reversed);
    }
}
