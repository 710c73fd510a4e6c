package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads a rectangle ("ty": "rc"): position, size and corner roundness.
 */
class RectangleShapeParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "p", "s", "r", "hd");

    static RectangleShape parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        AnimatablePointValue position = null;
        AnimatablePointValue size = null;
        AnimatableFloatValue roundedness = null;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0: name = reader.nextString(); break;
                case 1: position = AnimatableValueParser.parsePoint(reader, composition); break;
                case 2: size = AnimatableValueParser.parsePoint(reader, composition); break;
                case 3: roundedness = AnimatableValueParser.parseDimension(reader, composition, true); break;
                case 4: hidden = reader.nextBoolean(); break;
                default: reader.skipName(); reader.skipValue();
            }
        }
        return new RectangleShape(name, position, size, roundedness, hidden);
    }
}
