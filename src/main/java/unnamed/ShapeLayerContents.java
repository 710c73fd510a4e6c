/*
 * Mutable holder for a shape layer's transform, color stops, animated value, filter, mask holder
 * and content group. The getters return exactly what was last set and no value is checked.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.animatable.AnimatableValue;

public class ShapeLayerContents {
    public PlaybackStats2 getMaskHolder() {
        return maskHolder;
    }

    /**
     * Each field stays null until its setter is called, so readers must handle null.
     */
    private PlaybackStats2 maskHolder;

    public void setFilter(ContentFilter filter) {
        this.filter = filter;
    }

    private ContentFilter filter;

    public PlayerSettings getContentGroup() {
        return contentGroup;
    }

    private PlayerSettings contentGroup;

    public void setDuration(long duration) {
    }

    public AnimatableValue getDataValue() {
        return dataValue;
    }

    private AnimatableValue dataValue;

    public void setTransform(AnimatableTransform transform) {
        this.transform = transform;
    }

    public void setMaskHolder(PlaybackStats2 maskHolder) {
        this.maskHolder = maskHolder;
    }

    public ContentFilter getFilter() {
        return filter;
    }

    public AnimatableTransform getTransform() {
        return transform;
    }

    public void setDataValue(AnimatableValue dataValue) {
        this.dataValue = dataValue;
    }

    public ColorStops getStops() {
        return stops;
    }

    public void setContentGroup(PlayerSettings contentGroup) {
        this.contentGroup = contentGroup;
    }

    public void setStops(ColorStops stops) {
        this.stops = stops;
    }

    /**
     * Declared after the accessors, yet backing getTransform/setTransform and getStops/setStops
     * like the fields above.
     */
    private AnimatableTransform transform;
    private ColorStops stops;
}
