package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdModel;
import unnamed.AdObject;
import unnamed.FeedItemModel;

/**
 * Pages of the draw feed: a video page per video, an ad page per ad item (state 1870: the ad's
 * own view, DrawAdHolder; 1871: the mixed ad, DrawAdNativeMixHolder).
 */
public class DrawAdapter extends RecyclerView.Adapter<DrawAdapter.PageHolder> {
    static final int TYPE_VIDEO = 0;
    static final int TYPE_AD = 1870;
    static final int TYPE_AD_NATIVE = 1871;
    private final List<FeedItemModel> items = new ArrayList<>();
    private final SparseArray<AbstractDrawHolder<FeedItemModel>> bound = new SparseArray<>();
    private final int scene;
    private final DrawCallback callback;
    private final DPWidgetDrawParams params;
    private final AdModel adModel;
    private final AdModel nativeAdModel;
    private final AdObject.AdEventListener attachListener;
    private int current = -1;

    DrawAdapter(int scene, DrawCallback callback, DPWidgetDrawParams params, AdModel adModel, AdModel nativeAdModel,
                AdObject.AdEventListener attachListener) {
        this.scene = scene;
        this.callback = callback;
        this.params = params;
        this.adModel = adModel;
        this.nativeAdModel = nativeAdModel;
        this.attachListener = attachListener;
    }

    /**
     * The page at position becomes the current one: the old page leaves (onDestroy), the new one
     * gets the activity and becomes current (onPause). A page bound later is activated at bind.
     */
    void select(int position) {
        AbstractDrawHolder<FeedItemModel> old = bound.get(current);
        if (old != null && current != position) {
            old.onVisibilityChanged(false);
            old.onDestroy();
        }
        current = position;
        activate(bound.get(position));
    }

    int getCurrent() {
        return current;
    }

    private void activate(AbstractDrawHolder<FeedItemModel> page) {
        if (page == null) {
            return;
        }
        Context context = page.getItemView().getContext();
        if (context instanceof Activity) {
            page.onAttach((Activity) context, attachListener);
        }
        page.onPause();
        page.onVisibilityChanged(true);
    }

    void setItems(List<FeedItemModel> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    void addItems(List<FeedItemModel> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Puts another item in a page (an album page plays the picked episode). */
    void replaceItem(int position, FeedItemModel item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    FeedItemModel getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** The holder bound at a position, or null. */
    AbstractDrawHolder<FeedItemModel> getHolder(int position) {
        return bound.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        FeedItemModel item = items.get(position);
        if (item.isTypeOneEightSeventy()) {
            return TYPE_AD;
        }
        return item.isAdCard() ? TYPE_AD_NATIVE : TYPE_VIDEO;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbstractDrawHolder<FeedItemModel> holder;
        if (viewType == TYPE_AD) {
            holder = new DrawAdHolder(scene, adModel, callback, params);
        } else if (viewType == TYPE_AD_NATIVE) {
            holder = new DrawAdNativeMixHolder(scene, nativeAdModel, callback, params);
        } else {
            holder = new DrawVideoHolder(callback);
        }
        return new PageHolder(holder, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        bound.put(position, holder.page);
        holder.position = position;
        holder.page.bind(items.get(position), position);
        if (position == current) {
            activate(holder.page);
        }
    }

    @Override
    public void onViewRecycled(@NonNull PageHolder holder) {
        if (bound.get(holder.position) == holder.page) {
            bound.remove(holder.position);
        }
        holder.page.recycle();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final AbstractDrawHolder<FeedItemModel> page;
        int position = -1;

        PageHolder(AbstractDrawHolder<FeedItemModel> page, ViewGroup parent) {
            super(page.createView(parent));
            this.page = page;
        }
    }

    /**
     * What a page asks of the feed: the current position, the host's video callbacks, the next
     * page, the episode picker.
     */
    public interface DrawCallback {
        int getPosition();

        /** The page's item started playing. */
        void onItemUpdated(FeedItemModel item);

        /** An ad page's video started. */
        void onAdPlayStart();

        HostCallback getHostCallback();

        void scrollNext(boolean smooth);

        /** Opens the episode picker of an album. */
        void openMix(FeedItemModel album);
    }

    /** Video events of the current page, for the host. */
    public interface HostCallback {
        void onStart();

        void onPause();

        void onPausing();

        void onContinue();

        void onComplete();

        void onClick();
    }
}
