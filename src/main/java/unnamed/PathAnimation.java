/*
 * Produces the animated Path for a shape keyframe by blending its start and end ShapeData at the
 * given progress, then converting the blend into a Path. The same tempShape and path objects are
 * reused on every call, so each returned Path is overwritten by the next call.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class PathAnimation extends AnimationBase<ShapeData, Path> {
    private final ShapeData tempShape = new ShapeData();
    private final Path path = new Path();

    public PathAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public Path getValueAt(Keyframe<ShapeData> keyframe, float keyframeProgress) {
        ShapeData startShapePath = keyframe.startValue;
        ShapeData endShapePath = keyframe.endValue;
        tempShape.interpolateBetween(startShapePath, endShapePath, keyframeProgress);
        MiscUtils.getPathFromData(tempShape, path);
        return path;
    }
}
