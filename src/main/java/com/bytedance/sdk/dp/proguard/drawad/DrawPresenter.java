package com.bytedance.sdk.dp.proguard.drawad;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.ApiCallback;
import unnamed.FeedItemModel;
import unnamed.FollowApi;
import unnamed.RequestBuilder2;
import unnamed.VideoCardResponse;

/**
 * Loads the draw feed page by page from the content server and puts the ad items in: the first
 * before video number firstPos, then one every followSep videos.
 */
class DrawPresenter {
    static final int PAGE_SIZE = 10;
    private final DrawFragmentView view;
    private final DPWidgetDrawParams params;
    private int page;
    private int sinceAd;
    private boolean firstAdDone;
    private int adCount;
    private boolean loading;
    private int generation;

    DrawPresenter(DrawFragmentView view, DPWidgetDrawParams params) {
        this.view = view;
        this.params = params;
    }

    void refresh() {
        page = 0;
        sinceAd = 0;
        firstAdDone = false;
        generation++;
        loading = false;
        load(true);
    }

    void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        final int gen = generation;
        view.setLoadingState(true);
        FollowApi.getInstance().request(new ApiCallback<VideoCardResponse>() {
            @Override
            public void onSuccess(VideoCardResponse data) {
                if (gen != generation) {
                    return;
                }
                loading = false;
                view.setLoadingState(false);
                page++;
                List<FeedItemModel> list = insertAds(data.getVideoCards());
                view.updateLoadState(data.hasMore());
                if (refresh) {
                    view.onDataLoaded(0, true, data.hasMore(), list);
                } else {
                    view.onMoreDataLoaded(0, true, data.hasMore(), list);
                }
            }

            @Override
            public void onError(int code, String message, @Nullable VideoCardResponse data) {
                if (gen != generation) {
                    return;
                }
                loading = false;
                view.setLoadingState(false);
                if (params.mListener != null) {
                    params.mListener.onDPRequestFail(code, message, null);
                }
                if (!refresh) {
                    view.onMoreDataLoaded(0, false, true, null);
                }
            }
        }, RequestBuilder2.create().setType(refresh ? "refresh" : "loadmore").setScene(params.mScene)
                .setPage(page, PAGE_SIZE), null);
    }

    private List<FeedItemModel> insertAds(List<FeedItemModel> videos) {
        boolean hasDraw = params.mDrawAdCodeId != null;
        boolean hasNative = params.mDrawNativeAdCodeId != null;
        List<FeedItemModel> list = new ArrayList<>();
        for (FeedItemModel video : videos) {
            sinceAd++;
            int due = firstAdDone ? AdConfig.getInstance().getFollowSep() : AdConfig.getInstance().getFirstPos();
            if ((hasDraw || hasNative) && sinceAd >= due) {
                FeedItemModel ad = new FeedItemModel();
                // the kinds take turns when both slots are set
                boolean nativeAd = hasNative && (!hasDraw || adCount % 2 == 1);
                ad.setState(nativeAd ? DrawAdapter.TYPE_AD_NATIVE : DrawAdapter.TYPE_AD);
                ad.setShowTitle(video.getShowTitle());
                list.add(ad);
                adCount++;
                firstAdDone = true;
                sinceAd = 0;
            }
            list.add(video);
        }
        return list;
    }
}
