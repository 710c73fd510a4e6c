/*
 * Reads one fill object from the JSON stream into a ShapeFill. Each key is matched by its position
 * in PROPERTY_NAMES and fills a local that starts at a default. Once the object has no more names,
 * a missing opacity and the integer fill type are converted into the forms ShapeFill takes.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.value.Keyframe;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ShapeFill;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

class FillParser {
  /**
   * The position of each key here is the case number in parse's switch, so reordering this list
   * remaps every property.
   */
  private static final JsonReader.Options PROPERTY_NAMES =
      JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

  static ShapeFill parse(JsonReader reader, LottieComposition composition)
      throws IOException {
    String name = null;
    AnimatableIntegerValue opacity = null;
    AnimatableColorValue color = null;
    boolean fillEnabled = false;
    // 1 selects the winding rule, any other value even-odd
    int fillType = 1;
    boolean hidden = false;

    // Reads names until the current object is exhausted; entering and leaving the object is left
    // to the caller.
    while (reader.hasNext()) {
      switch (reader.selectName(PROPERTY_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          color = AnimatableValueParser.parseColor(reader, composition);
          break;
        case 2:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 3:
          fillEnabled = reader.nextBoolean();
          break;
        case 4:
          fillType = reader.nextInt();
          break;
        case 5:
          hidden = reader.nextBoolean();
          break;
        default:
          // Unknown keys are skipped along with their value, so the reader stays on the next name.
          reader.skipName();
          reader.skipValue();
      }
    }

    // With no opacity key, the fill gets a single static keyframe of 100.
    if (opacity == null) {
      opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
    }
    Path.FillType type = fillType == 1
    ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
    return new ShapeFill(name, fillEnabled, type, color, opacity, hidden);
  }
}
