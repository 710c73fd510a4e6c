package unnamed;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * The flow ("daoliu") card: one video shown as a card in the host's list (the single card's news
 * style), opening the draw player.
 */
class DaoliuCardRequest extends CardRequest {
    private final String scene;
    private final DPWidgetUniversalParams params;
    private final IDPWidgetFactory.Callback callback;

    DaoliuCardRequest(String scene, DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {
        this.scene = scene;
        this.params = params;
        this.callback = callback;
    }

    void load() {
        request(scene, callback);
    }

    @Override
    protected IDPElement createElement(FeedItemModel item) {
        DPWidgetVideoSingleCardParams cardParams = new DPWidgetVideoSingleCardParams();
        cardParams.mScene = params == null ? "" : params.mScene;
        cardParams.mListener = params == null ? null : params.mListener;
        cardParams.mAdListener = params == null ? null : params.mAdListener;
        return new CardElement(item, SingleCardView.create(cardParams, item, 1, scene));
    }
}
