// Stand-in for the content SDK (com.bytedance.sdk.dp), glyph-named in the app's copy: the SDK clock (local time).
package com.bytedance.sdk.dp.utils;

public class u16e0 {
    private static final u16e0 INSTANCE = new u16e0();

    public static u16e0 ᚏ() {
        return INSTANCE;
    }

    /** Current time in milliseconds. */
    public long ፁ() {
        return System.currentTimeMillis();
    }
}
