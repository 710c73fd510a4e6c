package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one value of a keyframe from Lottie JSON, scaled by the given factor.
 */
public interface ValueCallback<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
