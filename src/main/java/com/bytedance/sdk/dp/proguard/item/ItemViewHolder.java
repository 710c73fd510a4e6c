/*
 * Holder that caches child views by id and offers chainable setters for text, visibility, tags,
 * click listeners and cover images. bind records the Item being shown and chooses a full or
 * payload bind. recycle later hands that same Item back to its onRecycled hook.
 */
package com.bytedance.sdk.dp.proguard.item;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;

import java.util.List;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Last Item passed to bind; recycle reports to it.
     */
    private Item currentItem;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public Object getTag(int viewId) {
        return findView(viewId).getTag();
    }

    public ItemViewHolder setTag(int viewId, Object tag) {
        View view = findView(viewId);
        view.setTag(tag);
        return this;
    }

    public ItemViewHolder setText(int viewId, String text) {
        TextView tv = findView(viewId);
        tv.setText(text);
        return this;
    }

    public ItemViewHolder setTextColor(int viewId, int textColor) {
        TextView tv = findView(viewId);
        tv.setTextColor(textColor);
        return this;
    }

    /**
     * The size is in scaled pixels, as TextView.setTextSize(float) uses sp.
     */
    public ItemViewHolder setTextSize(int viewId, float textSizeSp) {
        TextView tv = findView(viewId);
        tv.setTextSize(textSizeSp);
        return this;
    }

    public ItemViewHolder setVisible(int viewId, boolean isVisible) {
        View view = findView(viewId);
        // Hidden views use GONE, so they take no layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Loads the path as an RGB_565 bitmap with a placeholder and skips the memory cache. Both
     * dimensions must be positive to resize, so a request of 0 by 300 loads the original size.
     */
    public ItemViewHolder loadCover(int viewId, String path, int width, int height) {
        ImageView iv = findView(viewId);
        ImageRequest request = ImageLoader.with(itemView.getContext())
                .load(path);
        request.tag("draw_video");
        request.config(Bitmap.Config.RGB_565);
        request.placeholder(R.drawable.ttdp_grid_item_bg);
        request.skipMemoryCache();
        if (width > 0 && height > 0) {
            request.resize(width, height);
        } else {
            request.originalSize();
        }
        request.into(iv);
        return this;
    }

    /**
     * Each id is looked up once with findViewById and cached in the SparseArray. The cast is
     * unchecked, so a wrong target type fails at the caller's assignment with a
     * ClassCastException, and an id missing from the layout yields null, which the setters then
     * dereference.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ItemViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public void bind(Item item, int position, List<Object> payloads) {
        if (item == null) {
            return;
        }
        currentItem = item;
        // Null or empty payloads mean a full bind.
        if (payloads == null || payloads.isEmpty()) {
            item.bind(this);
        } else {
            item.bindWithPayloads(this, payloads);
        }
    }

    public void recycle() {
        Item item = currentItem;
        // A holder that was never bound has no Item to notify.
        if (item == null) {
            return;
        }
        item.onRecycled(this);
    }
}
