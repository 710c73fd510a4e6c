/*
 * Loads express ads for an AdModel. load() issues one request per unit of the model's count, each
 * slot built from the model's code id and sizes. Every result or error goes to the base class's
 * onLoaded or onLoadError.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;
import com.ttshell.sdk.api.TTNativeExpressOb;
import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.model.TTObSlot;

import java.util.List;

class NativeExpressAdLoader extends AdLoaderBase {

    public NativeExpressAdLoader(AdModel model) {
        super(model);
    }

    private void loadSlot() {
        // When both model sizes are 0, the width is the screen width in dp and the
        // height stays 0. Otherwise both model sizes are used as given.
        int expressWidth = 0;
        int expressHeight = 0;
        if (model.getWidth() == 0 && model.getHeight() == 0) {
            expressWidth = ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(InnerManager.getContext()));
            expressHeight = 0;
        } else {
            expressWidth = model.getWidth();
            expressHeight = model.getHeight();
        }
        // Each request asks for 3 items, supports deep links and uses a fixed 640x320 accepted
        // image size. A count of 2 therefore asks for up to 6 items, delivered through two
        // separate callbacks.
        TTObSlot slot = new TTObSlot.Builder()
                .setCodeId(model.getCodeId())
                .setSupportDeepLink(true)
                .setObCount(3)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(640, 320)
                .build();
        obNative.loadNativeExpressOb(slot, new TTObNative.NativeExpressObListener() {
            @Override
            public void onError(int code, String message) {
                onLoadError(code, message);
            }

            @Override
            public void onNativeExpressObLoad(List<TTNativeExpressOb> obs) {
                onLoaded(obs);
            }
        });
    }

    @Override
    protected void load() {
        // A count of 0 or less sends no request.
        for (int i = 0; i < model.getCount(); i++) {
            loadSlot();
        }
    }
}
