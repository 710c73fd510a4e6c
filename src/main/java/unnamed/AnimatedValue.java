/*
 * Yields the value an animation shows at a given moment: evaluate loads the keyframe bounds,
 * values and progress into one AnimatedState and passes it to resolveValue, which subclasses
 * override; the base returns its fixed, possibly null, value.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class AnimatedValue<T> {

	/**
	 * One instance, refilled on every evaluate call and handed to resolveValue each time.
	 */
	private final AnimatedState<T> state = new AnimatedState<>();

	@Nullable
	protected T value = null;

	public AnimatedValue() {
	}

	public AnimatedValue(@Nullable T value) {
		this.value = value;
	}

	@Nullable
	public T resolveValue(AnimatedState<T> state) {
		return value;
	}

	@Nullable @RestrictTo(RestrictTo.Scope.LIBRARY)
	public final T evaluate(float startFrame, float endFrame, T startValue, T endValue, float progress, float interpolatedProgress, float overallProgress) {
		state.update(startFrame, endFrame, startValue, endValue, progress, interpolatedProgress, overallProgress);
		return resolveValue(state);
	}

	/**
	 * For internal use only.
	 */
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public final void setListener(@Nullable AnimationBase<?, ?> listener) {
	}
}
