package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Example
 * <code>
 * "ks": {
 * "nm": "Trim Paths 1",
 * "ty": "tm",
 * "bm": 0,
 * "s": {"a": 0, "k": 0, "ix": 1},
 * "e": {"a": 0, "k": 0, "ix": 2},
 * "o": {"a": 0, "k": 0, "ix": 3},
 * "ix": 2,
 * "mn": "ADBE Vector Filter - Trim",
 * "hd": false
 * }
 * "ks": {
 * "nm":"Trim Paths 1",
 * "ty":"tm",
 * "s":{"a":0,"k":50},
 * "e":{"a":1,"k":[{"t":0,"s":[0]},{"t":119,"s":[100]}]},
 * "o":{"a":0,"k":0},
 * "m":1},
 * </code>
 */
class TrimPathParser {
    /**
     * Indices match the case numbers in parse. Reordering these names means reordering the cases.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of(
            "s", "e", "o", "nm", "m", "hd");

    /**
     * A missing key leaves its value null (hidden false), and that is passed to ShapeTrimPath as
     * is. For a repeated key the last value wins. "m" is mapped through ShapeTrimPath.Type.forId.
     */
    static ShapeTrimPath parse(JsonReader reader, LottieComposition composition) throws IOException {
        boolean hidden = false;
        String name = null;
        ShapeTrimPath.Type mode = null;
        AnimatableDimension start = null;
        AnimatableDimension end = null;
        AnimatableDimension offset = null;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    start = AnimatableValueParser.parse(reader, composition, false);
                    break;
                case 1:
                    end = AnimatableValueParser.parse(reader, composition, false);
                    break;
                case 2:
                    offset = AnimatableValueParser.parse(reader, composition, false);
                    break;
                case 3:
                    name = reader.nextString();
                    break;
                case 4:
                    mode = ShapeTrimPath.Type.forId(reader.nextInt());
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new ShapeTrimPath(name, mode, start, end, offset, hidden);
    }
}
