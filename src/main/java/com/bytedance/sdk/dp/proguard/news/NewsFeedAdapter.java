/*
 * Turns feed data into row items for an ItemAdapter and lets callers flag a loaded feed item by
 * its publish time. The resolver given to the superclass picks a holder from the data type and the
 * model's layout checks. It then passes the category name, widget params, listener and ad model to
 * each BaseHolder it builds. The two setters find the first FeedItemModel whose publish time
 * matches and set its pinned or auto-play flag.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.proguard.item.Item;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;
import com.bytedance.sdk.dp.proguard.adapter2.ItemAdapter;

import unnamed.AdModel;
import unnamed.FeedItemModel;
import unnamed.StickModel;

public class NewsFeedAdapter extends ItemAdapter {


    public NewsFeedAdapter(Context context, NewsAdapterListener listener, AdModel adModel, final DPWidgetNewsParams params, String categoryName) {
        super(new ItemResolver() {
            @Nullable
            @Override
            public Item<?> resolve(@Nullable Object dataItem) {
                // Branch order matters. Stick models, then ad cards, then the type-49 check are
                // tested before the default layouts, so a model that matches several checks takes
                // the first.
                if (dataItem instanceof StickModel) {
                    return new StickViewHolder((StickModel) dataItem);
                }
                Item<?> item = null;
                if (dataItem instanceof FeedItemModel) {
                    FeedItemModel feedItem = (FeedItemModel) dataItem;
                    if (feedItem.isAdCard()) {
                        item = new NewsAdMixHolder(feedItem, params.mRoundCornerStyle);
                    } else if (feedItem.isType49()) {
                        item = new NewsVideoHolder(feedItem, params.mRoundCornerStyle);
                    } else if (feedItem.isDefaultType()) {
                        // Among default-type items, video items go to the video row whatever their
                        // position; the others pick a layout by position.
                        boolean isVideo = feedItem.isVideo();
                        if (isVideo) {
                            // Every video position uses the video row.
                            if (feedItem.getPosition() == 1) {
                                item = new NewsVideoHolder(feedItem, params.mRoundCornerStyle);
                            } else if (feedItem.getPosition() == 3) {
                                item = new NewsVideoHolder(feedItem, params.mRoundCornerStyle);
                            } else {
                                item = new NewsVideoHolder(feedItem, params.mRoundCornerStyle);
                            }
                        } else if (feedItem.getPosition() == 1) {
                            item = new NewsSmallImageHolder(feedItem, params.mRoundCornerStyle);
                        } else if (feedItem.getPosition() == 3) {
                            item = new NewsBigImageHolder(feedItem, params.mRoundCornerStyle);
                        } else if (feedItem.getPosition() == 2) {
                            item = new NewsBigImageHolder(feedItem, params.mRoundCornerStyle);
                        } else {
                            item = new NewsNoImageItem(feedItem, params.mRoundCornerStyle);
                        }
                    } else if (feedItem.isType48()) {
                        item = new NewsNoImageItem(feedItem, params.mRoundCornerStyle);
                    }
                } else if (dataItem instanceof BannerData) {
                    item = new BannerHolder((BannerData) dataItem);
                }
                // Only BaseHolder subclasses receive category, params, listener and ad model.
                // Unmatched data resolves to null.
                if (item instanceof BaseHolder) {
                    ((BaseHolder) item).setCategory(categoryName);
                    ((BaseHolder) item).setParams(params);
                    ((BaseHolder) item).setListener(listener);
                    ((BaseHolder) item).setAdModel(adModel);
                }
                return item;
            }
        });
    }

    /**
     * Linear search over the adapter's items that skips anything that is not a FeedItemModel; the
     * first item with the given publish time is returned, otherwise null.
     */
    private FeedItemModel findItemById(long publishTime) {
        if (getItems() != null) {
            for (Object o : getItems()) {
                if (o instanceof FeedItemModel) {
                    FeedItemModel item = (FeedItemModel) o;
                    if (item.getPublishTime() == publishTime) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Publish times of zero or below are ignored; on a match only the model's pinned flag changes.
     */
    public void setItemSelected(long publishTime, boolean selected) {
        if (publishTime <= 0) {
            return;
        }
        if (getItems() == null) {
            return;
        }
        FeedItemModel item = findItemById(publishTime);
        if (item != null) {
            item.setPinned(selected);
        }
    }

    /**
     * Same guards and lookup as setItemSelected, but sets the auto-play flag.
     */
    public void setItemHighlighted(long publishTime, boolean highlighted) {
        if (publishTime <= 0) {
            return;
        }
        if (getItems() == null) {
            return;
        }
        FeedItemModel item = findItemById(publishTime);
        if (item != null) {
            item.setAutoPlay(highlighted);
        }
    }

    /**
     * Callbacks handed to each BaseHolder through setListener, covering item actions with like and
     * comment counts, visibility, view clicks and the host activity.
     */
    public interface NewsAdapterListener {

        void onItemAction(FeedItemModel itemModel, long likeCount, long commentCount);

        boolean isVisible();

        void onViewClick(View view, Object tag);

        /**
         * 组件所在的Activity
         *
         * @return 组件所在的Activity
         */
        Activity getActivity();
    }
}
