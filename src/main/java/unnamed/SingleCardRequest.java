package unnamed;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * The single video card: type 0 the pop card, 1 the card in a news list.
 */
class SingleCardRequest extends CardRequest {
    private int type;
    private DPWidgetVideoSingleCardParams params;
    private String scene;

    void init(int type, DPWidgetVideoSingleCardParams params, String scene) {
        this.type = type;
        this.params = params;
        this.scene = scene;
    }

    void start(IDPWidgetFactory.Callback callback) {
        request(scene, callback);
    }

    @Override
    protected IDPElement createElement(FeedItemModel item) {
        return new CardElement(item, SingleCardView.create(params, item, type, scene));
    }
}
