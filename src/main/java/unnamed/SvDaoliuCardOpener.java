/*
 * Opens a feed card by building a DaoliuCardRequest tagged "open_sv_daoliu_card" with the caller's
 * params and callback, then loading it.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * Feed 导流卡片
 */
public class SvDaoliuCardOpener {

    private SvDaoliuCardOpener() {
    }

    /**
     * Returns a new instance on every call; no instance is shared.
     */
    public static SvDaoliuCardOpener getInstance() {
        return new SvDaoliuCardOpener();
    }

    /**
     * 打开导流卡片
     */
    public void openDaoliuCard(DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {
        DaoliuCardRequest cardRequest = new DaoliuCardRequest("open_sv_daoliu_card", params, callback);
        cardRequest.load();
    }

}
