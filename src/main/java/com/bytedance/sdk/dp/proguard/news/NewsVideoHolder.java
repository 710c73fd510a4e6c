/*
 * Binds a news item laid out as a video card. The layout depends on the global list font style.
 * After the shared binding in NewsBaseHolder, it shows the formatted duration and loads a cover
 * into a rounded image, using half the screen width and half the big-image height as the size
 * values.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.bytedance.sdk.dp.utils.TimeUtils;

import unnamed.AdConfig;
import unnamed.CoverInfo;
import unnamed.FeedItemModel;

class NewsVideoHolder extends NewsBaseHolder {

    public NewsVideoHolder(FeedItemModel data, boolean isOpened) {
        super(data, isOpened);
    }

    @Override
    public int getLayoutId() {

        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_video_xl_font;
        }
        return R.layout.ttdp_item_news_video;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
        if (data == null) {
            return;
        }
        FeedItemModel feedItem = data;
        holder.setText(R.id.ttdp_news_tv_video_duration, TimeUtils.formatDuration(feedItem.getDuration()));
        String coverUrl = null;
        // The media info URL is preferred. The first segment is used only when there is no media
        // info or its URL is null.
        if (feedItem.getMediaInfo() != null) {
            coverUrl = feedItem.getMediaInfo().getUrl();
        }
        if (coverUrl == null && feedItem.getSegments() != null && !feedItem.getSegments().isEmpty()) {
            CoverInfo coverInfo = feedItem.getSegments().get(0);
            coverUrl = coverInfo.getUrl();
        }
        DPRoundImageView imageView = holder.findView(R.id.ttdp_news_video_image);
        imageView.setCornerRadius(AdConfig.getInstance().getCornerRadius());
        holder.loadCover(R.id.ttdp_news_video_image, coverUrl, ScreenUtils.getScreenWidth(InnerManager.getContext()) / 2,
                InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }
}
