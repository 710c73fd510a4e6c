package unnamed;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the ads of one slot from the ad SDK and hands them on as AdObjects.
 */
public class AdLoader {
    private final AdModel adModel;
    private final AdRequestBuilder builder;

    public AdLoader(AdModel adModel, AdRequestBuilder builder) {
        this.adModel = adModel;
        this.builder = builder == null ? AdRequestBuilder.create() : builder;
    }

    public void load(final AdLoadListener listener) {
        AdSlot slot = new AdSlot.Builder().setCodeId(adModel.getSlotId()).setAdCount(builder.getCount()).build();
        AdPlaybackTracker.getInstance().onRequest(adModel, builder.getTitle());
        TTAdSdk.getAdManager().createAdNative(InnerManager.getContext()).loadDrawFeedAd(slot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onAdError(code, message);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                List<AdObject> list = new ArrayList<>();
                if (ads != null) {
                    for (TTDrawFeedAd ad : ads) {
                        list.add(new DrawFeedAdObject(ad, adModel));
                    }
                }
                listener.onAdLoaded(list);
            }
        });
    }

    public interface AdLoadListener {
        void onAdLoaded(List<AdObject> ads);

        void onAdError(int code, String msg);
    }
}
