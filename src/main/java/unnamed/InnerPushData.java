/*
 * Wraps one feed item, its inner-push widget parameters and a source tag as a base element. Its
 * getters read from the feed item and fall back to 0 or an empty string when the item is null.
 * getView builds the view lazily and reuses it, and showInnerPush shows only a view that getView
 * has already created. destroy drops the entry that AdCacheManager holds under the params' hash
 * code.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPNativeData;

import java.util.ArrayList;
import java.util.List;

class InnerPushData extends com.bytedance.sdk.dp.host.core.base.BaseElement {
    private FeedItemModel feedItem;
    private InnerPushView cachedView;
    private DPWidgetInnerPushParams params;
    private String sourceTag;

    public InnerPushData(FeedItemModel feedItem, DPWidgetInnerPushParams params, String sourceTag) {
        this.feedItem = feedItem;
        this.params = params;
        this.sourceTag = sourceTag;
    }

    @Override
    public void destroy() {
        if (params != null) {
            AdCacheManager.getInstance().remove(params.hashCode());
        }
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        List<IDPNativeData> apiData = new ArrayList<>();
        if (feedItem != null) {
            apiData.add(new InnerPushApiData(feedItem, sourceTag, params));
        }
        return apiData;
    }

    @Override
    public int getCommentCount() {
        if (feedItem == null) {
            return 0;
        }
        return feedItem.getSortOrder();
    }

    /**
     * Returns 0 without an item; otherwise it returns the start time times 1000, so 90 gives
     * 90000.
     */
    @Override
    public long getPublishTime() {
        if (feedItem == null) {
            return 0L;
        }
        // seconds to milliseconds
        return feedItem.getStartTime() * 1000L;
    }

    @Override
    public String getTitle() {
        if (feedItem == null) {
            return "";
        }
        return feedItem.getCoverUrl();
    }

    @Override
    public String getUserName() {
        if (feedItem == null || feedItem.getExtraInfo() == null) {
            return "";
        }
        return feedItem.getExtraInfo().getName();
    }

    @Override
    public View getView() {
        // Built once from the constructor arguments and reused on later calls.
        if (cachedView == null) {
            cachedView = InnerPushView.create(params, feedItem, sourceTag);
        }
        return cachedView;
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // Reports under a fixed event name with the params' component position and scene. params
        // is dereferenced here without a check, unlike in destroy.
        ReportHelper.report("video_inner_push", params.mComponentPosition, params.mScene, feedItem, null);
    }

    @Override
    public void showInnerPush() {
        super.showInnerPush();
        // Does nothing until getView has been called at least once.
        if (cachedView != null) {
            cachedView.show();
        }
    }
}
