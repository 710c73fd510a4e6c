package unnamed;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.ttshell.sdk.api.TTNativeExpressOb;
import com.ttshell.sdk.api.TTObNative;

import java.util.ArrayList;
import java.util.List;

/** A loader of one ad model: load(listener) runs the subclass's requests and passes on what they bring. */
abstract class AdLoaderBase {
    protected final AdModel model;
    protected final TTObNative obNative;
    private AdLoader.AdLoadListener listener;

    AdLoaderBase(AdModel model) {
        this.model = model;
        this.obNative = new TTObNative(InnerManager.getContext());
    }

    public void load(AdLoader.AdLoadListener listener) {
        this.listener = listener;
        load();
    }

    protected abstract void load();

    protected void onLoaded(List<TTNativeExpressOb> obs) {
        List<AdObject> ads = new ArrayList<>();
        if (obs != null) {
            for (TTNativeExpressOb ob : obs) ads.add(new ExpressAdWrapper(ob, System.currentTimeMillis()));
        }
        if (listener != null) listener.onAdLoaded(ads);
    }

    protected void onLoadError(int code, String message) {
        if (listener != null) listener.onAdError(code, message);
    }
}
