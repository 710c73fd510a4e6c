package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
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
            for (TTNativeExpressOb ob : obs) {
                ExpressAdWrapper ad = new ExpressAdWrapper(ob, System.currentTimeMillis());
                AdObject.AdListener events = ad.getAdListener();
                ob.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        events.onAdClick(view, ad);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        events.onAdShow(ad);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        events.onRenderFail(ad, msg, code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        events.onRenderSuccess(ad, width, height);
                    }
                });
                ads.add(ad);
            }
        }
        if (listener != null) listener.onAdLoaded(ads);
    }

    protected void onLoadError(int code, String message) {
        if (listener != null) listener.onAdError(code, message);
    }
}
