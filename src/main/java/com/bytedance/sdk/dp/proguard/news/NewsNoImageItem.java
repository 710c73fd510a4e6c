/*
 * A news row without an image. It differs from its base holder only in picking one of two layouts
 * from the global article-list font style.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import unnamed.FeedItemModel;

/**
 * News row without an image. All binding is left to NewsBaseHolder.
 */
class NewsNoImageItem extends NewsBaseHolder {

    public NewsNoImageItem(FeedItemModel model, boolean firstSpace) {
        super(model, firstSpace);
    }

    /**
     * Only `FONT_XL` selects the large-font layout. Every other style, or no setting at all, uses
     * the default row.
     */
    @Override
    public int getLayoutId() {
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            return R.layout.ttdp_item_news_no_image_xl_font;
        }
        return R.layout.ttdp_item_news_no_image;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
    }
}
