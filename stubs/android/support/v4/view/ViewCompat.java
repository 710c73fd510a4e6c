// Stand-in for the Android Support Library (not served; SmartRefreshLayout's kernel is built on it): the AndroidX class under its old name.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
