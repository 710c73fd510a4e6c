/*
 * Parses one Lottie keyframe of PointF values from JSON and wraps it in a PathKeyframe tied to the
 * composition.
 */
package unnamed;

import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class LayerParserHelper {

    static PathKeyframe parseLayerModel(JsonReader reader,com.airbnb.lottie.LottieComposition composition) throws IOException {
        // A value that begins with a JSON object is parsed as animated; anything else is parsed as
        // static. Both cases are scaled by Utils.dpScale().
        boolean animated = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
        Keyframe k = KeyframeFactory.parseKeyframe(reader, composition,Utils.dpScale(), PointFParser.INSTANCE, animated,  false);
        return new PathKeyframe(composition, k);
    }

}
