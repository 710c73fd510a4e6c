package com.bytedance.sdk.dp.proguard.binder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;

/**
 * View holder of the binder adapters: looks views up by id and passes clicks on to its listener.
 */
public class BindingHolder extends RecyclerView.ViewHolder {

    public interface HolderClickListener {
        void onClick(int position, Object item);

        boolean onLongClick(int position, Object item);
    }

    private HolderClickListener clickListener;

    public BindingHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static BindingHolder createFromView(Context context, View view) {
        return new BindingHolder(view);
    }

    public static BindingHolder createFromLayout(Context context, ViewGroup parent, int layoutId) {
        return new BindingHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getItemView() {
        return itemView;
    }

    public void setClickListener(HolderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void dispatchClick(int position, Object item) {
        if (clickListener != null) {
            clickListener.onClick(position, item);
        }
    }

    public boolean dispatchLongClick(int position, Object item) {
        return clickListener != null && clickListener.onLongClick(position, item);
    }

    public BindingHolder setImageResource(int viewId, int resId) {
        ((ImageView) itemView.findViewById(viewId)).setImageResource(resId);
        return this;
    }

    public BindingHolder setText(int viewId, int resId) {
        ((TextView) itemView.findViewById(viewId)).setText(resId);
        return this;
    }

    public BindingHolder setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    public BindingHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        itemView.findViewById(viewId).setOnClickListener(listener);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public BindingHolder setTextColor(int viewId, int color) {
        ((TextView) findView(viewId)).setTextColor(color);
        return this;
    }

    /** Size in px. */
    public BindingHolder setTextSize(int viewId, float size) {
        ((TextView) findView(viewId)).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public BindingHolder setTag(int viewId, Object tag) {
        findView(viewId).setTag(tag);
        return this;
    }

    public BindingHolder setVisible(int viewId, boolean visible) {
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Loads a cover like ItemViewHolder.loadCover (decoded at width x height when both are positive). */
    public BindingHolder loadCover(int viewId, String url, int width, int height) {
        com.bytedance.sdk.dp.proguard.image.ImageRequest request = ImageLoader.with(itemView.getContext()).load(url)
                .tag("draw_video").config(Bitmap.Config.RGB_565).placeholder(R.drawable.ttdp_grid_item_bg);
        if (width > 0 && height > 0) {
            request.resize(width, height);
        }
        request.into((ImageView) findView(viewId));
        return this;
    }
}
