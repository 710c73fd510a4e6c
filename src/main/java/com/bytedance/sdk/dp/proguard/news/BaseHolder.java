package com.bytedance.sdk.dp.proguard.news;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailParams;
import com.bytedance.sdk.dp.proguard.item.Item;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdModel;
import unnamed.FeedItemModel;

/**
 * Base of the news feed rows: the feed's category, params, listener and ad slot (set by
 * NewsFeedAdapter), binding through bindView/onRecycle, and opening an item.
 */
public abstract class BaseHolder<T> extends Item<T> {
    protected String category;
    protected DPWidgetNewsParams params;
    protected NewsFeedAdapter.NewsAdapterListener listener;
    protected AdModel pageInfo;
    protected Context context;

    protected BaseHolder(T data) {
        super(data);
    }

    public abstract void bindView(ItemViewHolder holder);

    public void onRecycle(ItemViewHolder holder) {
    }

    /** Margins of the row's view, applied once when its layout is inflated. */
    public void adjustMargin(View itemView) {
    }

    @Override
    public final void bind(ItemViewHolder holder) {
        context = holder.itemView.getContext();
        bindView(holder);
    }

    @Override
    public void onRecycled(ItemViewHolder holder) {
        super.onRecycled(holder);
        onRecycle(holder);
    }

    @Override
    public void onViewInflated(View view) {
        adjustMargin(view);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setParams(DPWidgetNewsParams params) {
        this.params = params;
    }

    public void setListener(NewsFeedAdapter.NewsAdapterListener listener) {
        this.listener = listener;
    }

    public void setAdModel(AdModel adModel) {
        this.pageInfo = adModel;
    }

    /** Opens a small video (type 49) in the draw player. */
    protected void openDirect(DPWidgetNewsParams params, FeedItemModel feed) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("end_type", params.mIsOutside ? "outside" : "inside");
        DPDrawPlayActivity.start(feed, params.mNewsDrawAdCodeId, params.mNewsDrawNativeAdCodeId,
                params.mScene, params.mListener, params.mAdListener,
                params.mReportTopPadding, extra, params.mDisableLuckView);
    }

    /** Opens an article (or, with mVideoJumpDraw, a video in the draw player). */
    protected void openWithContext(Context context, DPWidgetNewsParams params, FeedItemModel feed) {
        if (params.mVideoJumpDraw && feed.isVideo()) {
            openDirect(params, feed);
            return;
        }
        NewsDetailParams detail = NewsDetailParams.getInstance();
        detail.setDelay(false, 0);
        detail.setFeed(feed);
        detail.setCategory(category);
        detail.setParams(params);
        DPNewsDetailActivity.start(detail);
    }
}
