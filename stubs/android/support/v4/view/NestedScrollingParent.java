// Stand-in for the Android Support Library (not served; SmartRefreshLayout's kernel is built on it): the AndroidX class under its old name.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
