package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.Collections;

/**
 * Reads a gradient fill ("ty": "gf").
 */
class GradientFillParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "g", "o", "t", "s", "e", "r", "hd");
    private static final JsonReader.Options GRADIENT_NAMES = JsonReader.Options.of("p", "k");

    static GradientFill parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        AnimatableGradientColorValue color = null;
        AnimatableIntegerValue opacity = null;
        GradientType type = null;
        AnimatablePointValue startPoint = null;
        AnimatablePointValue endPoint = null;
        Path.FillType fillType = Path.FillType.WINDING;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0: name = reader.nextString(); break;
                case 1: color = parseGradient(reader, composition); break;
                case 2: opacity = AnimatableValueParser.parseInteger(reader, composition); break;
                case 3: type = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL; break;
                case 4: startPoint = AnimatableValueParser.parsePoint(reader, composition); break;
                case 5: endPoint = AnimatableValueParser.parsePoint(reader, composition); break;
                case 6: fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD; break;
                case 7: hidden = reader.nextBoolean(); break;
                default: reader.skipName(); reader.skipValue();
            }
        }
        if (opacity == null) {
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }
        return new GradientFill(name, type, fillType, color, opacity, startPoint, endPoint, null, null, hidden);
    }

    /** The "g" object: "p" colour stops, then their keyframes in "k". */
    static AnimatableGradientColorValue parseGradient(JsonReader reader, LottieComposition composition) throws IOException {
        int points = -1;
        AnimatableGradientColorValue color = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(GRADIENT_NAMES)) {
                case 0: points = reader.nextInt(); break;
                case 1: color = AnimatableValueParser.parseGradientColor(reader, composition, points); break;
                default: reader.skipName(); reader.skipValue();
            }
        }
        reader.endObject();
        return color;
    }
}
