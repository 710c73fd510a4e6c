package unnamed;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * The in-app push: one video of the scene as a push banner.
 */
class CardPushRequest extends CardRequest {
    private DPWidgetInnerPushParams params;
    private String scene;
    private IDPWidgetFactory.Callback callback;

    void setParams(DPWidgetInnerPushParams params, String scene) {
        this.params = params;
        this.scene = scene;
    }

    void setCallback(IDPWidgetFactory.Callback callback) {
        this.callback = callback;
    }

    void start() {
        request(scene, callback);
    }

    @Override
    protected IDPElement createElement(FeedItemModel item) {
        return new InnerPushData(item, params, scene);
    }
}
