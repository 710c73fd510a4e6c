// Stand-in for the Android Support Library (not served; SmartRefreshLayout's kernel is built on it): the AndroidX class under its old name.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
