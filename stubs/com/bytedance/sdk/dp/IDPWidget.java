// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): a page widget the host embeds as a fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void destroy();

    /** Reloads the widget's current content. */
    default void refresh() {
    }

    /** Scrolls the widget's current list to its top. */
    default void scrollToTop() {
    }
}
