package com.bytedance.sdk.dp.proguard.news;

/**
 * Tells a feed page whether its host (the tab page) is visible.
 */
interface VisibilityProvider {
    boolean isVisible();
}
