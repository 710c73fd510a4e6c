package unnamed;

import com.airbnb.lottie.model.content.GradientColor;

/** A gradient's colour stops (Lottie's GradientColor: stop positions and their colours). */
public class ColorStops extends GradientColor {
    public ColorStops(float[] positions, int[] colors) {
        super(positions, colors);
    }
}
