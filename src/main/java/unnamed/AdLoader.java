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
                // an ad asked for a feed row carries the row's id (its group id)
                AdModel model = builder.getFeed() == null ? adModel
                        : new AdModel(adModel.getSlotId(), adModel.getScene()).setId((int) builder.getFeed().getPublishTime());
                if (ads != null) {
                    for (TTDrawFeedAd ad : ads) {
                        list.add(new DrawFeedAdObject(ad, model));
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
