package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Setters return the layout itself so calls can be chained.
 */
public interface RefreshLayoutBase {
    RefreshLayoutBase resetNoMoreData();

    RefreshLayoutBase setState(@NonNull RefreshState state);

    @NonNull
    u14ec getLayout();

    RefreshLayoutBase setHeaderComponent(@NonNull u789 header, int index);

    RefreshLayoutBase finishLoadMore(int delayed, boolean success);

    ValueAnimator animateSpinner(int height);
}
