/*
 * Feed element that shows one banner item and keeps it current through an event bus. On a replace
 * event the listener swaps in the new item when the old one's publish time matches the current
 * item. On an insert event it adopts any non-null item. In both cases it rebinds the banner view
 * if that view has been built. destroy unregisters the listener and removes the cached entry keyed
 * by the params' hash. The getters read the current item and fall back to 0 or an empty string
 * when there is none.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.core.base.BaseElement;
import com.bytedance.sdk.dp.proguard.bo.ItemInsertEvent;
import com.bytedance.sdk.dp.proguard.bo.ItemReplaceEvent;

import java.util.ArrayList;
import java.util.List;

class VideoBannerItem extends BaseElement {

    private AdEventListener dataListener = new AdEventListener() {
        @Override
        public void onEvent(QueuedTask event) {
            if (event instanceof ItemReplaceEvent) {
                ItemReplaceEvent replaceEvent = (ItemReplaceEvent) event;
                FeedItemModel oldItem = replaceEvent.getOldItem();
                FeedItemModel newItem = replaceEvent.getNewItem();
                // A replace event without an old item cannot be matched, so it is ignored.
                if (oldItem == null) {
                    return;
                }
                // Items are matched by publish time, not by identity. The new item may be null,
                // which binds the banner to nothing.
                if (nativeData != null && oldItem.getPublishTime() == nativeData.getPublishTime()) {
                    nativeData = newItem;
                    if (bannerView == null) {
                        return;
                    }
                    if (nativeData == null) {
                        bannerView.bind(null, bannerParams, null);
                    } else {
                        bannerView.bind(nativeData, bannerParams, nativeData.getDisplayName());
                    }
                }
            } else if (event instanceof ItemInsertEvent) {
                FeedItemModel item = ((ItemInsertEvent) event).getItem();
                if (item != null) {
                    nativeData = item;
                    if (bannerView != null) {
                        bannerView.bind(nativeData, bannerParams, nativeData.getDisplayName());
                    }
                }
            }
        }
    };
    private BannerView bannerView;
    private FeedItemModel nativeData;
    private DPWidgetBannerParams bannerParams;
    private String sceneTag;

    public VideoBannerItem(FeedItemModel feedItem, DPWidgetBannerParams params, String sceneTag) {
        this.nativeData = feedItem;
        this.bannerParams = params;
        this.sceneTag = sceneTag;
        // destroy is the only place that unregisters this listener.
        EventBus.getInstance().register(dataListener);
    }

    @Override
    public void destroy() {
        if (bannerParams != null) {
            AdCacheManager.getInstance().remove(bannerParams.hashCode());
        }
        EventBus.getInstance().unregister(dataListener);
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        List<IDPNativeData> list = new ArrayList<>();
        if (nativeData != null) {
            list.add(new NativeDataAdapter(nativeData, sceneTag, bannerParams));
        }
        return list;
    }

    @Override
    public int getCommentCount() {
        return nativeData == null ? 0 : nativeData.getSortOrder();
    }

    @Override
    public long getPublishTime() {
        // Example: a start time of 1600 gives 1600000; with no item the result is 0.
        return nativeData == null ? 0L : nativeData.getStartTime() * 1000L;
    }

    @Override
    public String getTitle() {
        return nativeData == null ? "" : nativeData.getCoverUrl();
    }

    @Override
    public String getUserName() {
        return nativeData == null ? "" : (nativeData.getExtraInfo() == null ? "" : nativeData.getExtraInfo().getName());
    }

    @Override
    public View getView() {
        if (bannerView == null) {
            // The view is built once, on first request, from the item current at that moment;
            // later item changes reach it only through the listener's bind calls.
            bannerView = BannerView.create(bannerParams, nativeData, sceneTag);
        }
        return bannerView;
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // Requires bannerParams to be non-null, since its fields are read without a check.
        ReportHelper.reportBannerShow("video_banner", bannerParams.mComponentPosition, bannerParams.mScene, nativeData, null);
    }
}
