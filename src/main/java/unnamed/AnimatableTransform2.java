/*
 * Holds a layer's transform properties (anchor point, position, scale, rotation, opacity, start
 * and end opacity, skew and skew angle) as nullable animatable values that are set once in the
 * constructor and read back through getters. When built by AnimatableTransformParser, a null field
 * means the property was absent or held its identity value, so readers must check for null before
 * use. createAnimation hands the whole model to a TransformAnimation, while toContent yields null,
 * so this model adds no drawable content of its own.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class AnimatableTransform2 implements ContentModel {
  @Nullable
  private final AnimatablePointValue anchorPoint;
  @Nullable
  private final AnimatableValue2<PointF, PointF> position;
  @Nullable
  private final AnimatableScaleValue scale;
  @Nullable
  private final AnimatableDimension rotation;
// 透明度
  @Nullable
  private final KeyframeList opacity;

  @Nullable
  private final AnimatableDimension startOpacity;
  @Nullable
  private final AnimatableDimension endOpacity;
  @Nullable
  private final AnimatableDimension skew;
  @Nullable
  private final AnimatableDimension skewAngle;

  /**
   * Gives an identity transform with every property null, the same result the parser produces when
   * every property is absent or at its default.
   */
  public AnimatableTransform2() {
    this(null, null, null, null, null, null, null, null, null);
  }

  @Nullable
  public AnimatableDimension getRotation() {
    return rotation;
  }

  @Nullable
  public AnimatableDimension getStartOpacity() {
    return startOpacity;
  }

  @Nullable
  public AnimatableValue2<PointF, PointF> getPosition() {
    return position;
  }

  @Nullable
  public AnimatableDimension getEndOpacity() {
    return endOpacity;
  }

  @Nullable
  public AnimatableDimension getSkewAngle() {
    return skewAngle;
  }

  @Nullable
  public KeyframeList getOpacity() {
    return opacity;
  }

  @Nullable
  public AnimatableDimension getSkew() {
    return skew;
  }

  @Nullable
  public AnimatablePointValue getAnchorPoint() {
    return anchorPoint;
  }

  /**
   * Each call builds a new TransformAnimation over this shared, unchanging model.
   */
  public TransformAnimation createAnimation() {
    return new TransformAnimation(this);
  }

  @Nullable
  public AnimatableScaleValue getScale() {
    return scale;
  }

  public AnimatableTransform2(@Nullable AnimatablePointValue anchorPoint,
                              @Nullable AnimatableValue2<PointF, PointF> position,
                              @Nullable AnimatableScaleValue scale, @Nullable AnimatableDimension rotation,
                              @Nullable KeyframeList opacity, @Nullable AnimatableDimension startOpacity,
                              @Nullable AnimatableDimension endOpacity, @Nullable AnimatableDimension skew,
                              @Nullable AnimatableDimension skewAngle) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
  }

  /**
   * Returning null means a transform never becomes a content node in the layer tree.
   */
  @Nullable
  @Override
  public TreeNode toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
    return null;
  }
}
