/*
 * Reads Lottie keyframe JSON into a list of keyframes and then links each keyframe to the next.
 * parseKeyframes reads the "k" entry in one of three shapes, and KeyframeFactory parses each
 * keyframe. setEndFrames then fills in each keyframe's end frame and missing end value from the
 * next keyframe, and may drop the last keyframe.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class KeyframeParser {
    static JsonReader.Options keyName = JsonReader.Options.of("k");

    static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, LottieComposition composition, float scale, ValueCallback<T> valueCallback, boolean multiDimension) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        // A string in place of the object is an expression, so an empty list comes back with a
        // warning.
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(keyName)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                        reader.beginArray();
                        // If the array starts with a number, the whole array is one static
                        // keyframe read from inside it (flag false). Otherwise each element is its
                        // own keyframe (flag true).
                        if (reader.peek() == JsonReader.Token.NUMBER) {
                            keyframes.add(KeyframeFactory.parseKeyframe(reader, composition, scale, valueCallback, false, multiDimension));
                        } else {
                            while (reader.hasNext()) {
                                keyframes.add(KeyframeFactory.parseKeyframe(reader, composition, scale, valueCallback, true, multiDimension));
                            }
                        }
                        reader.endArray();
                    } else {
                        keyframes.add(KeyframeFactory.parseKeyframe(reader, composition, scale, valueCallback, false, multiDimension));
                    }
                    break;
                default:
                    // Keys other than "k" are skipped so the reader stays aligned.
                    reader.skipValue();
            }
        }
        reader.endObject();
        setEndFrames(keyframes);
        return keyframes;
    }

    public static <T> void setEndFrames(List<? extends Keyframe<T>> keyframes) {
        int size = keyframes.size();
        int i = 0;
        while (i < size - 1) {
            Keyframe<T> startFrame = keyframes.get(i);
            i++;
            Keyframe<T> endFrame = keyframes.get(i);
            // With start frames 0, 10 and 30, the first two keyframes get end frames 10 and 30,
            // and the last keeps its own.
            startFrame.endFrame = endFrame.startFrame;
            // A missing end value is borrowed from the next start value. Path keyframes then
            // rebuild their path, which depends on both values.
            if (startFrame.endValue == null && endFrame.startValue != null) {
                startFrame.endValue = endFrame.startValue;
                if (startFrame instanceof PathKeyframe) {
                    ((PathKeyframe) startFrame).createPath();
                }
            }
        }
        Keyframe<?> lastFrame = keyframes.get(size - 1);
        // A trailing keyframe that lacks a start or end value is removed unless it is the only
        // one. For example, [A(0→10), B(no end)] becomes [A].
        if ((lastFrame.startValue == null || lastFrame.endValue == null) && keyframes.size() > 1) {
            keyframes.remove(lastFrame);
        }
    }
}
