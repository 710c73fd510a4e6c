/*
 * Renders a banner item as a paged carousel and tracks which page is shown. bindView installs an
 * item factory that inflates one page per BannerNativeItem, loads its cover and wires its click,
 * then installs a page listener, hands data.items to the banner, and restores the page saved in
 * data.index. The page listener and the restore step share state through the BannerData: index
 * holds the last selected page, and the exposed map records which positions have already been
 * reported. The factory and listener are set before setDataList, so the first pages are built with
 * them in place.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import unnamed.CoverInfo;
import unnamed.FeedItemModel;
import unnamed.StatisticsReporter;
import unnamed.ViewClickCallback;

class BannerHolder extends BaseHolder<BannerData> {

    public BannerHolder(BannerData data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_news_item_banner;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        DPBanner bannerView = holder.findView(R.id.ttdp_banner);
        // Each page is inflated fresh. A model that is not a BannerNativeItem, or one whose feed
        // is null, yields the bare inflated layout with no cover, title or click handler.
        bannerView.setItemFactory(new DPBanner.ItemFactory() {
            @Override
            public View createItemView(ViewGroup parent, int pos, DPBanner.BannerItem model) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ttdp_news_banner_item, parent, false);
                if (model instanceof BannerNativeItem) {
                    BannerNativeItem nativeItem = (BannerNativeItem) model;
                    FeedItemModel feed = nativeItem.getFeed();
                    if (feed != null) {
                        String coverUrl = null;
                        if (feed.getSegments() != null && !feed.getSegments().isEmpty()) {
                            CoverInfo coverInfo = feed.getSegments().get(0);
                            coverUrl = coverInfo.getUrl();
                        }
                        // The cover URL stays null when the feed has no segments, so the request
                        // is made with a null URL rather than skipped.
                        ImageRequest requestBuilder = ImageLoader.with(InnerManager.getContext())
                                .load(coverUrl);
                        requestBuilder.tag("draw_video");
                        requestBuilder.config(Bitmap.Config.RGB_565);
                        requestBuilder.disableAnimation();
                        requestBuilder.disablePlaceholder();
                        requestBuilder.into((ImageView) view.findViewById(R.id.ttdp_banner_cover));
                        TextView title = view.findViewById(R.id.ttdp_banner_title);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();
                        // The title's right margin grows with the page count to leave room beside
                        // it. For example, 3 pages add dpToPx(40 + 3 * 8) = dpToPx(64) to the
                        // margin already in the layout.
                        params.setMargins(params.leftMargin, params.topMargin,
                                params.rightMargin + ScreenUtils.dpToPx(40 + bannerView.getRealCount() * 8), params.bottomMargin);
                        title.setText(feed.getCoverUrl());
                        view.setOnClickListener(new ViewClickCallback() {
                            @Override
                            public void onViewClick(View view) {
                                // The branch is chosen when the page is clicked, not when it is
                                // built. It reads this holder's params at that moment.
                                if (feed.isType49()) {
                                    openDirect(BannerHolder.this.params, feed);
                                } else {
                                    openWithContext(context, BannerHolder.this.params, feed);
                                }
                            }
                        });
                    }
                }
                return view;
            }
        });

        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index is stored before the visibility and range checks. A page change is
                // therefore remembered even when no exposure is reported.
                data.index = position;
                NewsFeedAdapter.NewsAdapterListener l = listener;
                if (l != null && l.isVisible()) {
                    if (position >= data.items.size() || position < 0) {
                        return;
                    }
                    DPBanner.BannerItem model = data.items.get(position);
                    if (model instanceof BannerNativeItem) {
                        BannerNativeItem nativeItem = (BannerNativeItem) model;
                        FeedItemModel feed = nativeItem.getFeed();
                        if (feed != null) {
                            // A missing map entry counts as not exposed. Each position is reported
                            // at most once per BannerData, so swiping back to an earlier page
                            // sends nothing new.
                            boolean exposed = data.exposed.get(position) != null && data.exposed.get(position);
                            if (!exposed) {
                                StatisticsReporter.reportExposure(context, params.mScene,
                                        pageInfo.getSource(), params.mBannerFromGroupId, feed.getPublishTime());
                                data.exposed.put(position, true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bannerView.setDataList(data.items);

        // Only an index inside the real page count is restored. An unset or stale index, for
        // example one past the end after the list shrank, leaves the banner on its default page.
        if (data.index >= 0 && data.index < bannerView.getRealCount()) {
            bannerView.setCurrentItem(data.index);
        }
    }
}
