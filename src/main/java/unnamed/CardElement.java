package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.core.base.BaseElement;

import java.util.Collections;
import java.util.List;

/**
 * A single (or flow) card as the host receives it.
 */
class CardElement extends BaseElement {
    private final FeedItemModel item;
    private View view;

    CardElement(FeedItemModel item, View view) {
        this.item = item;
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        return Collections.emptyList();
    }

    @Override
    public String getTitle() {
        return item.getShowTitle();
    }

    @Override
    public String getUserName() {
        return item.getExtraInfo() == null ? "" : item.getExtraInfo().getName();
    }

    @Override
    public int getCommentCount() {
        return item.getSortOrder();
    }

    @Override
    public long getPublishTime() {
        return item.getStartTime() * 1000L;
    }
}
