/*
 * Combines two separate dimension animatables into one point-valued animatable. Creating an
 * animation builds one animation per axis and joins them in a SplitDimensionAnimation, and the
 * pair counts as static only when both axes are. It has no keyframes of its own, so getKeyframes
 * always throws.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.List;

public class AnimatableSplitDimensionPathValue implements AnimatableValue2<PointF, PointF> {
    private final AnimatableDimension xAnimatable;
    private final AnimatableDimension yAnimatable;

    public AnimatableSplitDimensionPathValue(AnimatableDimension xAnimatable, AnimatableDimension yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public AnimationBase<PointF, PointF> createAnimation() {
        return new SplitDimensionAnimation(this.xAnimatable.createAnimation(), this.yAnimatable.createAnimation());
    }

    @Override
    public boolean isStatic() {
        return this.xAnimatable.isStatic() && this.yAnimatable.isStatic();
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }
}
