/*
 * Parses one shape item from a Lottie animation's JSON. It reads keys only until the "ty" type is
 * found, then hands the reader, still inside the object, to the parser for that type. A "d" seen
 * before "ty" becomes the direction, used only for ellipses. Afterwards any members the sub-parser
 * left are skipped and the object is closed, so the reader sits after this object. An unknown type
 * is logged and yields null, but its object is still consumed; a missing type returns null at
 * once.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeContentParser {
    /**
     * selectName returns 0 for "ty", 1 for "d", and -1 for any other key.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("ty", "d");

    /**
     * Reads keys until the shape type ("ty") is found, then dispatches to the matching parser.
     */
    @Nullable
    static ContentModel parse(JsonReader reader, LottieComposition composition)
            throws IOException {
        reader.beginObject();

        // Stays 2 when "d" is absent or comes after "ty", because reading stops at the type.
        int direction = 2;
        String type = null;
        ContentModel content = null;

        typeLoop:
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    type = reader.nextString();
                    // Leaves the reader on the next member so the type-specific parser reads the
                    // remaining keys.
                    break typeLoop;
                case 1:
                    direction = reader.nextInt();
                    break;
                default:
                    // Unselected keys need both the name and the value skipped to reach the next
                    // member.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // No type found: the object is left unclosed, as before
        if (type == null) {
            return null;
        }

        switch (type) {
            case "gr":
                content = ShapeGroupParser.parse(reader, composition);
                break;
            case "st":
                content = StrokeParser.parse(reader, composition);
                break;
            case "gs":
                content = GradientStrokeParser.parse(reader, composition);
                break;
            case "fl":
                content = FillParser.parse(reader, composition);
                break;
            case "gf":
                content = GradientFillParser.parse(reader, composition);
                break;
            case "tr":
                content = AnimatableTransformParser.parse(reader, composition);
                break;
            case "sh":
                content = PathShapeParser.parse(reader, composition);
                break;
            case "el":
                content = EllipseShapeParser.parse(reader, composition, direction);
                break;
            case "rc":
                content = RectangleShapeParser.parse(reader, composition);
                break;
            case "tm":
                content = TrimPathParser.parse(reader, composition);
                break;
            case "sr":
                content = StarShapeParser.parse(reader, composition);
                break;
            case "mm":
                content = MergePathsParser.parse(reader);
                // Adds the warning each time a merge-paths item is parsed.
                composition.addWarning("Animation contains merge paths. Merge paths are only " +
                        "supported on KitKat+ and must be manually enabled by calling " +
                        "enableMergePathsForKitKatAndAbove()."
                );
                break;
            case "rp":
                content = RepeaterParser.parse(reader, composition);
                break;
            default:
                // content stays null, but the cleanup below still consumes the object.
                LogFacade.info("Unknown shape type " + type);
        }

        // Skips whatever the sub-parser left unread; endObject needs the reader at the object's
        // end.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endObject();
        return content;
    }
}
