package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public class PathKeyframe extends Keyframe<PointF> {
    @Nullable private Path path;
    private final Keyframe<PointF> source;

    /**
     * Copies the keyframe's fields and builds the path at once, so getPath is ready after
     * construction.
     */
    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        this.source = keyframe;
        createPath();
    }

    @Nullable
    Path getPath() {
        return path;
    }

    public void createPath() {
        final PointF end = endValue;
        // startValue is compared against the coordinates of endValue; equal end points leave path null.
        final boolean endPointsEqual =
                end != null && startValue != null && startValue.equals(end.x, end.y);
        if (startValue == null
                || endValue == null
                || endPointsEqual) {
            // No path when an end point is missing or both end points are equal.
            return;
        }
        // The tangents come from the source keyframe, which is kept only for this call.
        path = Utils.createPath(
                startValue,
                endValue,
                source.pathCp1,
                source.pathCp2);
    }
}
