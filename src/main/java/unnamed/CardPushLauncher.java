/*
 * Builds and starts one card push request from the caller's params and callback. The request is
 * tagged with a fixed type string, and the callback is attached before start is called.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class CardPushLauncher {

    private CardPushLauncher() {
    }

    /**
     * Builds a new launcher on every call; no shared instance is kept.
     */
    public static CardPushLauncher getInstance(){
        return new CardPushLauncher();
    }

    public void pushDaoliuCard(DPWidgetInnerPushParams params, IDPWidgetFactory.Callback callback) {
        CardPushRequest request = new CardPushRequest();
        request.setParams(params, "open_sv_daoliu_card");
        request.setCallback(callback);
        request.start();
    }
}
