package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads a stroke ("ty": "st"): colour, opacity, width, caps, joins, miter limit and dash pattern.
 */
class StrokeParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");
    private static final JsonReader.Options DASH_NAMES = JsonReader.Options.of("n", "v");

    static ShapeStroke parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        AnimatableColorValue color = null;
        AnimatableFloatValue width = null;
        AnimatableIntegerValue opacity = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        float miterLimit = 0f;
        boolean hidden = false;
        List<AnimatableFloatValue> dashes = new ArrayList<>();
        AnimatableFloatValue offset = null;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0: name = reader.nextString(); break;
                case 1: color = AnimatableValueParser.parseColor(reader, composition); break;
                case 2: width = AnimatableValueParser.parseDimension(reader, composition, true); break;
                case 3: opacity = AnimatableValueParser.parseInteger(reader, composition); break;
                case 4: capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1]; break;
                case 5: joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1]; break;
                case 6: miterLimit = (float) reader.nextDouble(); break;
                case 7: hidden = reader.nextBoolean(); break;
                case 8: offset = parseDashes(reader, composition, dashes); break;
                default: reader.skipName(); reader.skipValue();
            }
        }
        if (opacity == null) {
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }
        return new ShapeStroke(name, offset, dashes, color, opacity, width, capType, joinType, miterLimit, hidden);
    }

    /** Fills dashes with the "d"/"g" entries (one entry is used twice) and returns the "o" offset. */
    static AnimatableFloatValue parseDashes(JsonReader reader, LottieComposition composition, List<AnimatableFloatValue> dashes) throws IOException {
        AnimatableFloatValue offset = null;
        reader.beginArray();
        while (reader.hasNext()) {
            String type = null;
            AnimatableFloatValue value = null;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(DASH_NAMES)) {
                    case 0: type = reader.nextString(); break;
                    case 1: value = AnimatableValueParser.parseDimension(reader, composition, true); break;
                    default: reader.skipName(); reader.skipValue();
                }
            }
            reader.endObject();
            if ("o".equals(type)) {
                offset = value;
            } else if ("d".equals(type) || "g".equals(type)) {
                composition.setHasDashPattern(true);
                dashes.add(value);
            }
        }
        reader.endArray();
        if (dashes.size() == 1) {
            dashes.add(dashes.get(0));
        }
        return offset;
    }
}
