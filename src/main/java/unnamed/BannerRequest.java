package unnamed;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * The video banner: the first video of the banner's scene.
 */
public class BannerRequest extends CardRequest {
    private final DPWidgetBannerParams params;

    public BannerRequest(DPWidgetBannerParams params) {
        this.params = params;
    }

    public void load(IDPWidgetFactory.Callback callback) {
        request(params.mScene, callback);
    }

    @Override
    protected IDPElement createElement(FeedItemModel item) {
        return new VideoBannerItem(item, params, params.mScene);
    }
}
