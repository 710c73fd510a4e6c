/*
 * Binds a news item laid out as one large cover image. The layout depends on the global list font
 * style, with an extra-large variant. After the shared binding in NewsBaseHolder, the cover URL is
 * taken from the first segment and loaded into a rounded image that uses the configured corner
 * radius.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import unnamed.AdConfig;
import unnamed.CoverInfo;
import unnamed.FeedItemModel;

class NewsBigImageHolder extends NewsBaseHolder {

    public NewsBigImageHolder(FeedItemModel data, boolean isOpened) {
        super(data, isOpened);
    }

    @Override
    public int getLayoutId() {
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_big_image_xl_font;
        }
        return R.layout.ttdp_item_news_big_image;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
        if (data == null) {
            return;
        }
        FeedItemModel feedItem = data;
        // The cover URL stays null when there are no segments, and loadCover is still called with
        // it.
        String coverUrl = null;
        if (feedItem.getSegments() != null && !feedItem.getSegments().isEmpty()) {
            CoverInfo coverInfo = feedItem.getSegments().get(0);
            coverUrl = coverInfo.getUrl();
        }
        DPRoundImageView imageView = holder.findView(R.id.ttdp_news_big_image);
        imageView.setCornerRadius(AdConfig.getInstance().getCornerRadius());
        // The size values passed are half the screen width and half the big-image height
        // dimension. For a 1080px-wide screen, the width value is 540.
        holder.loadCover(R.id.ttdp_news_big_image, coverUrl, ScreenUtils.getScreenWidth(InnerManager.getContext()) / 2,
                InnerManager.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }
}
