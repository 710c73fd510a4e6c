package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;

/**
 * Entry of the SDK's image loading; requests are served by Glide.
 */
public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(context, url);
    }
}
