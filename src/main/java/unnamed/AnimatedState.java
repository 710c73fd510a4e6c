package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * The frame data handed to a value callback; update overwrites it for each evaluation.
 */
public class AnimatedState<T> extends LottieFrameInfo<T> {
    void update(float startFrame, float endFrame, T startValue, T endValue, float progress,
                float interpolatedProgress, float overallProgress) {
        set(startFrame, endFrame, startValue, endValue, progress, interpolatedProgress, overallProgress);
    }
}
