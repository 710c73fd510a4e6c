package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.CircleShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads an ellipse ("ty": "el"); direction 3 draws it reversed.
 */
class EllipseShapeParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "p", "s", "hd", "d");

    static CircleShape parse(JsonReader reader, LottieComposition composition, int direction) throws IOException {
        String name = null;
        AnimatablePointValue position = null;
        AnimatablePointValue size = null;
        boolean reversed = direction == 3;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0: name = reader.nextString(); break;
                case 1: position = AnimatableValueParser.parsePoint(reader, composition); break;
                case 2: size = AnimatableValueParser.parsePoint(reader, composition); break;
                case 3: hidden = reader.nextBoolean(); break;
                case 4: reversed = reader.nextInt() == 3; break;
                default: reader.skipName(); reader.skipValue();
            }
        }
        return new CircleShape(name, position, size, reversed, hidden);
    }
}
