package unnamed;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.core.base.BaseElement;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The video-card strip as the host receives it: the page's videos and the cards with their ad
 * slots, shown by a VideoCardView.
 */
class VideoCardResult extends BaseElement {
    private final List<FeedItemModel> feeds;
    private final List<Object> cards;
    private final DPWidgetVideoCardParams params;
    private final int pageIndex;
    private final AdModel adModel;
    private final String codeId;
    private final ExposureHelper.ExposureListener exposureListener;
    private VideoCardView view;

    VideoCardResult(List<FeedItemModel> feeds, List<Object> cards, DPWidgetVideoCardParams params, int pageIndex,
                    AdModel adModel, String codeId, ExposureHelper.ExposureListener exposureListener) {
        this.feeds = feeds;
        this.cards = cards == null ? new ArrayList<>() : cards;
        this.params = params;
        this.pageIndex = pageIndex;
        this.adModel = adModel;
        this.codeId = codeId;
        this.exposureListener = exposureListener;
    }

    List<Object> getCards() {
        return cards;
    }

    @Override
    public View getView() {
        if (view == null) {
            Context context = params.mActivity != null ? params.mActivity : InnerManager.getContext();
            view = VideoCardView.create(context, params, new ArrayList<>(feeds), cards, 1, adModel,
                    codeId == null ? "" : codeId, exposureListener);
        }
        return view;
    }

    @Override
    public void reportShow() {
        super.reportShow();
        ReportHelper.report("video_card_show", params.mComponentPosition, params.mScene, feeds.isEmpty() ? null : feeds.get(0), null);
    }

    @Override
    public void destroy() {
        if (params != null) {
            AdCacheManager.getInstance().remove(params.hashCode());
        }
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        return new ArrayList<>();
    }

    @Override
    public String getTitle() {
        return feeds.isEmpty() ? "" : feeds.get(0).getCoverUrl();
    }

    @Override
    public String getUserName() {
        return feeds.isEmpty() || feeds.get(0).getExtraInfo() == null ? "" : feeds.get(0).getExtraInfo().getName();
    }

    @Override
    public int getCommentCount() {
        return feeds.isEmpty() ? 0 : feeds.get(0).getSortOrder();
    }

    @Override
    public long getPublishTime() {
        return feeds.isEmpty() ? 0 : feeds.get(0).getStartTime() * 1000L;
    }
}
