package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

/**
 * One image request: options are collected, into() starts it.
 */
public class ImageRequest {
    private final Context context;
    private final String url;
    private RequestOptions options = new RequestOptions();

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** Requests of one tag share their cache entries. */
    public ImageRequest tag(String tag) {
        options = options.signature(new ObjectKey(tag));
        return this;
    }

    public ImageRequest config(Bitmap.Config config) {
        options = options.format(config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        return this;
    }

    public ImageRequest placeholder(int resId) {
        options = options.placeholder(resId);
        return this;
    }

    public ImageRequest skipMemoryCache() {
        options = options.skipMemoryCache(true);
        return this;
    }

    /** Drops any size set before: the image keeps its own size unless override() follows. */
    public ImageRequest reset() {
        options = options.dontTransform();
        return this;
    }

    public ImageRequest originalSize() {
        options = options.override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
        return this;
    }

    public ImageRequest override(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(context.getApplicationContext()).load(url).apply(options).into(view);
    }
}
