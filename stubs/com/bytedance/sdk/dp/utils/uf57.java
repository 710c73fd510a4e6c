// Stand-in for the content SDK (com.bytedance.sdk.dp), glyph-named in the app's copy: the SDK's HTTP cache folder.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

import java.io.File;

public class uf57 {
    public static File അ(Context context) {
        File dir = new File(context.getCacheDir(), "dp_http_cache");
        dir.mkdirs();
        return dir;
    }
}
