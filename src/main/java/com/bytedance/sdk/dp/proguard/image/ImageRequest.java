package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * One image request: options gathered by the callers, loaded into an ImageView by Glide.
 */
public class ImageRequest {
    private final Context context;
    private final String url;
    private RequestOptions options = new RequestOptions();
    private boolean animate = true;
    private Object tag;

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest tag(Object tag) {
        this.tag = tag;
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

    public ImageRequest disablePlaceholder() {
        options = options.placeholder(null);
        return this;
    }

    public ImageRequest disableAnimation() {
        animate = false;
        return this;
    }

    public ImageRequest skipMemoryCache() {
        options = options.skipMemoryCache(true);
        return this;
    }

    public ImageRequest resize(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public ImageRequest originalSize() {
        options = options.override(Target.SIZE_ORIGINAL);
        return this;
    }

    /** Back to the image's own size and no transformation. */
    public ImageRequest reset() {
        options = options.dontTransform().override(Target.SIZE_ORIGINAL);
        return this;
    }

    public ImageRequest centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public ImageRequest centerInside() {
        options = options.centerInside();
        return this;
    }

    public ImageRequest fit() {
        options = options.fitCenter();
        return this;
    }

    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        RequestBuilder<?> builder = Glide.with(context).load(url).apply(options);
        if (!animate) {
            builder = builder.dontAnimate();
        }
        builder.into(view);
    }
}
