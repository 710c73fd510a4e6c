/*
 * Contract for a pull-to-refresh container. Most methods return the layout itself so calls can be
 * chained; animateSpinner returns a ValueAnimator for a given height, and getLayout returns the
 * backing ViewGroup.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayoutBase {
    RefreshLayoutBase resetNoMoreData();

    RefreshLayoutBase setState(@NonNull RefreshState state);

    @NonNull
    ViewGroup getLayout();

    RefreshLayoutBase setHeaderComponent(@NonNull RefreshComponent header, int index);

    RefreshLayoutBase finishLoadMore(int delayed, boolean success);

    ValueAnimator animateSpinner(int height);
}
