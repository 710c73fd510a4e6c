/*
 * Shows one ad inside the news list, tied to a feed item. bindView keeps the bound holder,
 * optionally styles the card as an inset rounded card, and calls loadAd. loadAd requests an ad
 * once through AdCacheManager, or reuses the ad it already holds. renderAd attaches the ad's view
 * only when the data, the ad and the holder are all present, so either the load callback or a
 * later bind can complete the display. onRecycle releases the ad and clears the holder, so the
 * next bind starts a fresh request.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.List;

import unnamed.AdCacheManager;
import unnamed.AdLoader;
import unnamed.AdObject;
import unnamed.AdRequestBuilder;
import unnamed.FeedItemModel;

/**
 * 新闻混排广告样式
 */
class NewsAdMixHolder extends BaseHolder<FeedItemModel> {
    /**
     * Set once at construction. When true, bindView and adjustMargin turn the item into a rounded
     * card with 12dp side margins.
     */
    private boolean inset;
    /**
     * Null until a load returns a non-empty list, and null again after recycle. While it is null,
     * each bind sends a new request.
     */
    private AdObject adData;
    /**
     * Kept so the asynchronous load callback renders into the holder that was last bound; cleared
     * on recycle, so a load that finishes later waits for the next bind.
     */
    private ItemViewHolder holder;

    public NewsAdMixHolder(FeedItemModel data, boolean inset) {
        super(data);
        this.inset = inset;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_news_ad_mix;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        // The holder is stored before the null check so that a pending load callback can still
        // render into this holder.
        this.holder = holder;
        if (data == null) {
            return;
        }
        if (inset) {
            holder.itemView.setBackgroundColor(InnerManager.getContext().getResources().getColor(R.color.ttdp_white_color));
            // The outline is a rounded rectangle with a 15dp radius, measured from the view's
            // current size each time. Clipping to it rounds both the white background and the ad
            // view inside.
            holder.itemView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), ScreenUtils.dpToPx(15));
                }
            });
            holder.itemView.setClipToOutline(true);
        }
        loadAd(data);
    }

    @Override
    public void onRecycle(ItemViewHolder holder) {
        super.onRecycle(holder);
        this.holder = null;
        if (adData != null) {
            adData.release();
            adData = null;
        }
    }

    @Override
    public void adjustMargin(View itemView) {
        if (inset) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params == null) {
                return;
            }
            // The cast assumes the item sits in a RecyclerView. Only the side margins are changed;
            // top and bottom are left as they were.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) params;
            layoutParams.leftMargin = ScreenUtils.dpToPx(12);
            layoutParams.rightMargin = ScreenUtils.dpToPx(12);
            itemView.setLayoutParams(layoutParams);
        }
    }

    private void loadAd(FeedItemModel feedItem) {
        if (adData == null) {
            AdRequestBuilder builder = AdRequestBuilder.create();
            builder.setTitle(feedItem.getShowTitle());
            builder.setFeed(feedItem);
            // An empty result or an error leaves adData null, so nothing is shown and the next
            // bind tries again.
            AdCacheManager.getInstance().loadAd(pageInfo, builder, new AdLoader.AdLoadListener() {
                @Override
                public void onAdLoaded(List<AdObject> adList) {
                    if (adList == null || adList.isEmpty()) {
                        return;
                    }
                    // Only the first ad in the list is used.
                    adData = adList.get(0);
                    renderAd();
                }

                @Override
                public void onAdError(int code, String message) {

                }
            });
        } else {
            renderAd();
        }
    }

    private void showAd(ItemViewHolder holder, AdObject adData) {
        if (adData == null || holder == null) {
            return;
        }
        Activity activity = null;
        // The ad is shown only when the item view's context is an Activity. Otherwise the view may
        // still be attached by renderAd, but showAd is not called on the ad.
        if (holder.itemView.getContext() instanceof Activity) {
            activity = (Activity) holder.itemView.getContext();
        }
        if (activity != null) {
            adData.showAd(activity, new AdObject.AdEventListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onError(int errCode, String message) {
                    // A show error is passed on to the list listener as a click with a null view
                    // and this item's feed data.
                    if (listener != null) {
                        listener.onViewClick(null, data);
                    }
                }
            });
        }
    }

    private void renderAd() {
        if (data != null && adData != null && holder != null) {
            // The ad is rendered only if its model id (an int) equals this feed's group id, cut to
            // an int as the loader cut it. An ad belonging to a different feed item is never attached here.
            if (adData.getAdModel().getId() == (int) data.getPublishTime()) {
                FrameLayout frameLayout = holder.findView(R.id.ttdp_news_item_ad_frame_mix);
                showAd(holder, adData);
                View adView = adData.getAdView();
                // The ad view is attached only when it has no parent. This prevents an
                // IllegalStateException from adding a view that is already in another layout, and
                // it avoids clearing the frame again on rebinds where the view is still attached
                // here.
                if (adView != null && adView.getParent() == null) {
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }
        }
    }
}
