package com.bytedance.sdk.dp.proguard.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public BindingHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        itemView.findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}
