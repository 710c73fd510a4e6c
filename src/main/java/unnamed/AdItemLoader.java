package unnamed;

import java.util.WeakHashMap;

/**
 * Which ad each row of a list shows: a row bound again keeps its ad.
 */
public class AdItemLoader<H, A> {
    private final WeakHashMap<H, A> ads = new WeakHashMap<>();

    public A obtainAdObject(H holder) {
        return ads.get(holder);
    }

    public void bindAdObject(H holder, A ad) {
        ads.put(holder, ad);
    }
}
