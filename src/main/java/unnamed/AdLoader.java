package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;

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

    /** The ad SDK here serves plain ads (nothing to see); a slot without code id gets none. */
    public void load(AdLoadListener listener) {
        if (adModel.getSlotId() == null || adModel.getSlotId().isEmpty()) {
            listener.onAdError(-1, "no code id");
            return;
        }
        AdModel model = adModel;
        if (builder.getFeed() != null) {
            model = new AdModel(adModel.getSlotId(), adModel.getScene(), adModel.getListenerKey())
                    .setId((int) builder.getFeed().getPublishTime());
        }
        listener.onAdLoaded(Collections.<AdObject>singletonList(new PlainAd(model, builder.getTitle())));
    }

    /** An ad of the ad SDK stand-in: no view; shown, it reports shown then closed. */
    private static class PlainAd implements AdObject {
        private final AdModel model;
        private final String title;
        private AdShowListener showListener;

        PlainAd(AdModel model, String title) {
            this.model = model;
            this.title = title;
        }

        @Override
        public AdModel getAdModel() {
            return model;
        }

        @Override
        public void setShowListener(AdShowListener listener) {
            showListener = listener;
        }

        @Override
        public void showAd(Activity activity, AdEventListener listener) {
            if (showListener != null) {
                showListener.onAdShow(this);
            }
            listener.onAdShow();
            if (showListener != null) {
                showListener.onAdClose(this);
            }
            listener.onAdClose();
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public FeedItemModel getListener() {
            return null;
        }

        @Override
        public void init(Context context) {
        }

        @Override
        public void release() {
        }

        @Override
        public void bindActivity(Activity activity, AdEventListener adEventListener) {
        }

        @Override
        public void setInteractionListener(AdInteractionListener adInteractionListener) {
        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public String getSource() {
            return null;
        }

        @Override
        public String getImageUrl() {
            return null;
        }

        @Override
        public String getButtonText() {
            return null;
        }

        @Override
        public String getVideoUrl() {
            return null;
        }

        @Override
        public Bitmap getIcon() {
            return null;
        }

        @Override
        public View getAdView() {
            return null;
        }

        @Override
        public long getCreationTime() {
            return 0;
        }

        @Override
        public long getExpiryTime() {
            return 0;
        }

        @Override
        public void setDownloadListener(AdDownloadListener adDownloadListener) {
        }

        @Override
        public DownloadStatusInfo getDownloadStatusInfo() {
            return null;
        }

        @Override
        public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, AdClickListener adClickListener) {
        }

        @Override
        public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        }

        @Override
        public Map<String, Object> getExtraInfo() {
            return null;
        }

        @Override
        public void setDislikeListener(AdDislikeListener adDislikeListener) {
        }

        @Override
        public void setRenderListener(AdRenderListener adRenderListener) {
        }
    }

    public interface AdLoadListener {
        void onAdLoaded(List<AdObject> ads);

        void onAdError(int code, String msg);
    }
}
