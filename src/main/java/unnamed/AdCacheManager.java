package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ads of the content SDK's slots: loaded ads wait here per slot until a page takes one. The
 * host's ad listener of each slot is kept in adListenerMap (key: the slot's code id).
 */
public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public final Map<String, IDPAdListener> adListenerMap = new ConcurrentHashMap<>();
    private final Map<String, LinkedList<AdObject>> cache = new HashMap<>();
    /** Slots of each widget (its params' hash code). */
    private final Map<Integer, Set<String>> owners = new HashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Gives the slot's oldest cached ad; with nothing cached, asks the ad SDK for one.
     */
    public void loadAd(AdModel adModel, AdRequestBuilder builder, AdLoader.AdLoadListener listener) {
        own(adModel);
        AdObject cached = getAd(adModel);
        if (cached != null) {
            listener.onAdLoaded(Collections.singletonList(cached));
            return;
        }
        new AdLoader(adModel, builder).load(listener);
    }

    /** Takes the slot's oldest cached ad, or null. */
    public AdObject getAd(AdModel adModel) {
        LinkedList<AdObject> ads = adModel == null ? null : cache.get(adModel.getSlotId());
        return ads == null ? null : ads.poll();
    }

    /** Key of the slot's cache (its code id), "" without a slot. */
    public String getCacheKey(AdModel adModel) {
        return adModel == null ? "" : adModel.getSlotId();
    }

    /** True when the slot holds more than index ads. */
    public boolean hasCache(AdModel adModel, int index) {
        LinkedList<AdObject> ads = adModel == null ? null : cache.get(adModel.getSlotId());
        return ads != null && ads.size() > index;
    }

    /**
     * Loads count ads (at least one) into the slot's cache and posts an AdLoadedEvent.
     */
    public void requestAd(final AdModel adModel, int count) {
        own(adModel);
        new AdLoader(adModel, AdRequestBuilder.create().setCount(Math.max(1, count))).load(new AdLoader.AdLoadListener() {
            @Override
            public void onAdLoaded(List<AdObject> ads) {
                LinkedList<AdObject> list = cache.get(adModel.getSlotId());
                if (list == null) {
                    list = new LinkedList<>();
                    cache.put(adModel.getSlotId(), list);
                }
                list.addAll(ads);
                new AdLoadedEvent(adModel.getSlotId(), new ArrayList<>(ads)).enqueue();
            }

            @Override
            public void onAdError(int code, String msg) {
                AdPlaybackTracker.getInstance().onLoadError(adModel, code, msg);
            }
        });
    }

    private void own(AdModel adModel) {
        Set<String> slots = owners.get(adModel.getListenerKey());
        if (slots == null) {
            slots = new HashSet<>();
            owners.put(adModel.getListenerKey(), slots);
        }
        slots.add(adModel.getSlotId());
    }

    /** The widget of that key is gone: its slots' cached ads and host listeners go too. */
    public void remove(int key) {
        Set<String> slots = owners.remove(key);
        if (slots == null) {
            return;
        }
        for (String slot : slots) {
            adListenerMap.remove(slot);
            LinkedList<AdObject> ads = cache.remove(slot);
            if (ads != null) {
                for (AdObject ad : ads) {
                    ad.release();
                }
            }
        }
    }

    /** Posted on the EventBus when ads of a slot arrive in the cache. */
    public static class AdLoadedEvent extends QueuedTask {
        private final String slotId;
        private final List<AdObject> ads;

        AdLoadedEvent(String slotId, List<AdObject> ads) {
            this.slotId = slotId;
            this.ads = ads;
        }

        public String getSlotId() {
            return slotId;
        }

        public List<AdObject> getAds() {
            return ads;
        }
    }
}
