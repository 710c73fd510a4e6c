package unnamed;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;

/**
 * The in-app push's item for hosts that draw the push themselves.
 */
class InnerPushApiData implements IDPNativeData {
    private final FeedItemModel item;
    private final String sourceTag;
    private final DPWidgetInnerPushParams params;

    InnerPushApiData(FeedItemModel item, String sourceTag, DPWidgetInnerPushParams params) {
        this.item = item;
        this.sourceTag = sourceTag;
        this.params = params;
    }

    @Override
    public String getTitle() {
        return item.getShowTitle();
    }

    @Override
    public String getCoverUrl() {
        return item.getMediaInfo() == null ? null : item.getMediaInfo().getUrl();
    }

    @Override
    public void enterDetail() {
        DPDrawPlayActivity.start(item, null, null, params.mScene, params.mListener, params.mAdListener);
        ReportHelper.report("video_inner_push", params.mComponentPosition, sourceTag, item, null);
    }
}
