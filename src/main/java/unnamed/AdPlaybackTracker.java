package unnamed;

import com.bytedance.sdk.dp.utils.LG;

/**
 * The SDK's ad statistics: each ad event of a slot goes to the SDK log.
 */
public class AdPlaybackTracker {
    private static final AdPlaybackTracker INSTANCE = new AdPlaybackTracker();

    public static AdPlaybackTracker getInstance() {
        return INSTANCE;
    }

    private void track(String event, AdModel adModel, Object extra) {
        LG.d("AdPlaybackTracker", event + " slot=" + (adModel == null ? null : adModel.getSlotId())
                + (extra == null ? "" : " " + extra));
    }

    private static Object group(FeedItemModel item) {
        return item == null ? null : "group_id=" + item.getPublishTime();
    }

    public void onRequest(AdModel adModel, String title) {
        track("ad_request", adModel, title);
    }

    public void onLoadError(AdModel adModel, int code, String msg) {
        track("ad_load_error", adModel, code + " " + msg);
    }

    public void trackFillFail(AdModel adModel, int firstPos, int followSep, int followPos, int adIndex) {
        track("ad_fill_fail", adModel, "first=" + firstPos + " sep=" + followSep + " follow=" + followPos + " index=" + adIndex);
    }

    public void onAdShow(AdModel adModel) {
        track("ad_show", adModel, null);
    }

    public void onAdClick(AdModel adModel) {
        track("ad_click", adModel, null);
    }

    public void onClickWithItem(AdModel adModel, FeedItemModel item) {
        track("ad_overlay_item_click", adModel, group(item));
    }

    public void onAdVisible(AdModel adModel, FeedItemModel item) {
        track("ad_visible", adModel, group(item));
    }

    public void onAdHidden(AdModel adModel, FeedItemModel item, boolean skipped) {
        track("ad_hidden", adModel, group(item) + " skipped=" + skipped);
    }

    public void onOverLayClick(AdModel adModel, FeedItemModel item) {
        track("ad_overlay_click", adModel, group(item));
    }

    public void onOverLayShow(AdModel adModel, FeedItemModel item) {
        track("ad_overlay_show", adModel, group(item));
    }

    public void onVideoStart(AdModel adModel) {
        track("ad_play", adModel, null);
    }

    public void onVideoPause(AdModel adModel) {
        track("ad_pause", adModel, null);
    }

    public void onVideoContinue(AdModel adModel) {
        track("ad_continue", adModel, null);
    }

    public void onVideoComplete(AdModel adModel) {
        track("ad_complete", adModel, null);
    }
}
