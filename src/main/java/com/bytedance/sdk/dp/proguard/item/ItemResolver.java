/*
 * Turns a data object into the Item that renders it, or into null to leave the object out of the
 * adapter.
 */
package com.bytedance.sdk.dp.proguard.item;

import androidx.annotation.Nullable;

public interface ItemResolver {
    /**
     * 创建对应的 item
     */
    @Nullable
    Item resolve(@Nullable Object data);
}
