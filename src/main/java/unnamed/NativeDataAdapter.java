package unnamed;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;

/**
 * The banner's video for hosts that draw the banner themselves.
 */
class NativeDataAdapter implements IDPNativeData {
    private final FeedItemModel item;
    private final String sceneTag;
    private final DPWidgetBannerParams params;

    NativeDataAdapter(FeedItemModel item, String sceneTag, DPWidgetBannerParams params) {
        this.item = item;
        this.sceneTag = sceneTag;
        this.params = params;
    }

    @Override
    public String getTitle() {
        return item.getCoverUrl();
    }

    @Override
    public String getCoverUrl() {
        return item.getMediaInfo() == null ? null : item.getMediaInfo().getUrl();
    }

    @Override
    public void enterDetail() {
        DPDrawPlayActivity.start(item, null, null, params.mScene, params.mListener, params.mAdListener);
        ReportHelper.reportCardOpen(sceneTag, params.mComponentPosition, params.mScene, item, null);
    }
}
