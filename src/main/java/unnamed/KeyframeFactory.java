package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;

/**
 * Reads one keyframe: a static value, or an animated object with "t" (start frame), "s"/"e" (start and
 * end values), "o"/"i" (bezier easing), "h" (hold) and "to"/"ti" (path tangents).
 */
class KeyframeFactory {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
    private static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");
    private static final Interpolator LINEAR = new LinearInterpolator();

    static <T> Keyframe<T> parseKeyframe(JsonReader reader, LottieComposition composition, float scale,
                                         ValueCallback<T> valueCallback, boolean animated, boolean multiDimension) throws IOException {
        if (!animated) {
            return new Keyframe<>(valueCallback.parse(reader, scale));
        }
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        PointF[] cp1 = null;
        PointF[] cp2 = null;
        PointF pathCp1 = null;
        PointF pathCp2 = null;
        boolean hold = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0: startFrame = (float) reader.nextDouble(); break;
                case 1: startValue = valueCallback.parse(reader, scale); break;
                case 2: endValue = valueCallback.parse(reader, scale); break;
                case 3: cp1 = readControlPoint(reader); break;
                case 4: cp2 = readControlPoint(reader); break;
                case 5: hold = reader.nextInt() == 1; break;
                case 6: pathCp1 = com.airbnb.lottie.parser.PointFParser.INSTANCE.parse(reader, scale); break;
                case 7: pathCp2 = com.airbnb.lottie.parser.PointFParser.INSTANCE.parse(reader, scale); break;
                default: reader.skipName(); reader.skipValue();
            }
        }
        reader.endObject();
        Keyframe<T> keyframe;
        if (hold) {
            keyframe = new Keyframe<>(composition, startValue, startValue, LINEAR, startFrame, null);
        } else if (cp1 == null || cp2 == null) {
            keyframe = new Keyframe<>(composition, startValue, endValue, LINEAR, startFrame, null);
        } else if (multiDimension && (cp1[0] != cp1[1] || cp2[0] != cp2[1])) {
            // x and y ease on their own curves
            keyframe = new Keyframe<>(composition, startValue, endValue, createInterpolator(cp1[0], cp2[0]),
                    createInterpolator(cp1[1], cp2[1]), startFrame, null);
        } else {
            keyframe = new Keyframe<>(composition, startValue, endValue, createInterpolator(cp1[0], cp2[0]), startFrame, null);
        }
        keyframe.pathCp1 = pathCp1;
        keyframe.pathCp2 = pathCp2;
        return keyframe;
    }

    /** Bezier easing with its x values kept in [0, 1]; one that can't be built falls back to linear. */
    private static Interpolator createInterpolator(PointF cp1, PointF cp2) {
        try {
            return PathInterpolatorCompat.create(Math.max(0f, Math.min(1f, cp1.x)), cp1.y,
                    Math.max(0f, Math.min(1f, cp2.x)), cp2.y);
        } catch (RuntimeException e) {
            return LINEAR;
        }
    }

    /**
     * "o"/"i" hold x and y as numbers or arrays with one entry per dimension: gives the control point
     * of the first dimension and of the second (the same point when there is one entry).
     */
    private static PointF[] readControlPoint(JsonReader reader) throws IOException {
        float[] x = {0f, 0f};
        float[] y = {0f, 0f};
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(POINT_NAMES)) {
                case 0: x = readNumbers(reader); break;
                case 1: y = readNumbers(reader); break;
                default: reader.skipName(); reader.skipValue();
            }
        }
        reader.endObject();
        PointF first = new PointF(x[0], y[0]);
        return new PointF[]{first, x[1] == x[0] && y[1] == y[0] ? first : new PointF(x[1], y[1])};
    }

    private static float[] readNumbers(JsonReader reader) throws IOException {
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            float value = (float) reader.nextDouble();
            return new float[]{value, value};
        }
        reader.beginArray();
        float first = (float) reader.nextDouble();
        float second = reader.hasNext() ? (float) reader.nextDouble() : first;
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return new float[]{first, second};
    }
}
