/*
 * Binds a news item laid out with one small cover image. Both the layout and the cover size values
 * depend on the global list font style, with an extra-large variant. After the shared binding in
 * NewsBaseHolder, the first segment's URL is loaded into a rounded image that uses the configured
 * corner radius.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.AdConfig;
import unnamed.CoverInfo;
import unnamed.FeedItemModel;

class NewsSmallImageHolder extends NewsBaseHolder {

    public NewsSmallImageHolder(FeedItemModel data, boolean isOpened) {
        super(data, isOpened);
    }

    @Override
    public int getLayoutId() {
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_small_image_xl_font;
        }
        return R.layout.ttdp_item_news_small_image;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
        if (data == null) {
            return;
        }
        FeedItemModel feedItem = data;
        // The cover URL stays null when the feed has no segments, and loadCover is still called
        // with it.
        String coverUrl = null;
        if (feedItem.getSegments() != null && !feedItem.getSegments().isEmpty()) {
            CoverInfo coverInfo = feedItem.getSegments().get(0);
            coverUrl = coverInfo.getUrl();
        }
        DPRoundImageView imageView = holder.findView(R.id.ttdp_news_small_image);
        imageView.setCornerRadius(AdConfig.getInstance().getCornerRadius());
        // The same font-style check as getLayoutId picks the size dimensions, so the values match
        // the views of the inflated layout. In each branch, both dimensions are halved before
        // being passed to loadCover.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            holder.loadCover(R.id.ttdp_news_small_image, coverUrl
                    , InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width_xl) / 2
                    , InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height_xl) / 2);
        } else {
            holder.loadCover(R.id.ttdp_news_small_image, coverUrl
                    , InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width) / 2
                    , InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2);
        }
    }
}
