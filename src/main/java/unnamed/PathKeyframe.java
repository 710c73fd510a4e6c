package unnamed;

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
    public PathKeyframe(com.airbnb.lottie.u10f1 composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.ឥ, keyframe.ᚏ, keyframe.ჱ, keyframe.ፁ, keyframe.བྷ, keyframe.ଟ, keyframe.ឮ);
        this.source = keyframe;
        createPath();
    }

    @Nullable
    Path getPath() {
        return path;
    }

    public void createPath() {
        final PointF cp1 = ᚏ;
        // ឥ is compared against the coordinates of ᚏ; equal end points leave path null.
        final boolean endPointsEqual =
                cp1 != null && ឥ != null && ឥ.equals(cp1.x, cp1.y);
        if (ឥ == null
                || ᚏ == null
                || endPointsEqual) {
            // No path when an end point is missing or both end points are equal.
            return;
        }
        PointF cp2 = this.ᚏ;
        // The tangents come from the source keyframe, which is kept only for this call.
        path = MiscUtils2.createPath(
                ឥ,
                cp2,
                source.ᛠ,
                source.ɲ);
    }
}
