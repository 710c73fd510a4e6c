package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads a path shape ("ty": "sh") with its vertices in "ks".
 */
class PathShapeParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "ind", "ks", "hd");

    static ShapePath parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        int index = 0;
        AnimatableShapeValue shape = null;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0: name = reader.nextString(); break;
                case 1: index = reader.nextInt(); break;
                case 2: shape = AnimatableValueParser.parseShapeData(reader, composition); break;
                case 3: hidden = reader.nextBoolean(); break;
                default: reader.skipName(); reader.skipValue();
            }
        }
        return new ShapePath(name, index, shape, hidden);
    }
}
